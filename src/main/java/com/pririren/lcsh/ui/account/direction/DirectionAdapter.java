/*
 * Draws each DirectionBean as a grid cell with its exam type name, letting the check flag choose
 * the icon's visibility and the cell's background.
 */
package com.pririren.lcsh.ui.account.direction;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class DirectionAdapter extends BaseQuickAdapter<DirectionBean, BaseViewHolder> {


    public DirectionAdapter(@Nullable List<DirectionBean> data) {
        super(R.layout.item_direction, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectionBean directionBean) {
        TextView txt_name = holder.getView(R.id.tv_name);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        holder.setText(R.id.tv_name, directionBean.getExam_type_name());
        // Both branches set both the icon and the background, so a recycled holder never keeps the
        // look of the item it showed before.
        if (directionBean.isCheck()) {
            iv_delete.setVisibility(View.VISIBLE);
            txt_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fe));
        } else {
            iv_delete.setVisibility(View.GONE);
            txt_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_e9));
        }
    }
}
