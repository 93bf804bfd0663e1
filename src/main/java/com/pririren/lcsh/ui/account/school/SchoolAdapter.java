/*
 * Renders each school as an item_school row that shows only the school name, drawing rows from the
 * list given to the constructor.
 */
package com.pririren.lcsh.ui.account.school;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    public SchoolAdapter(@Nullable List<SchoolBean> data) {
        super(R.layout.item_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.tv_school, item.getSchool_name());
    }
}
