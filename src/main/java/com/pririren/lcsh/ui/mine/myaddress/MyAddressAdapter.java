/*
 * Renders each MyAddressBean into my_address_item. It registers the edit, delete and default views
 * for child clicks, which the activity's item-child listener handles. It fills in name, street,
 * phone and region, and ticks the default box only when is_default equals 1.
 */
package com.pririren.lcsh.ui.mine.myaddress;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {
    public MyAddressAdapter(@Nullable List<MyAddressBean> data) {
        super(R.layout.my_address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        helper.addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.ll_default);

        helper.setText(R.id.tv_name,item.getConsignee())
                .setText(R.id.tv_address,item.getAddress())
                .setText(R.id.tv_phone,item.getMobile())
                .setText(R.id.tv_local,item.getProvince_name()+" "+item.getCity_name()+" "+item.getDistrict_name())
                .setChecked(R.id.chk_default,item.getIs_default() == 1);
    }
}
