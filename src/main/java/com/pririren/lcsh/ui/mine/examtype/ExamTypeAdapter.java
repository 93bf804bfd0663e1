/*
 * Renders each exam type as a cell showing its name. A selected item gets the bg_fe background
 * and, in edit mode, a visible delete icon; an unselected item gets bg_e9 and no icon.
 */
package com.pririren.lcsh.ui.mine.examtype;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class ExamTypeAdapter extends BaseQuickAdapter<ExamTypeBean.ExamListBean, BaseViewHolder> {

    public ExamTypeAdapter(@Nullable List<ExamTypeBean.ExamListBean> data) {
        super(R.layout.item_direction, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamTypeBean.ExamListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        holder.setText(R.id.tv_name, item.getExam_type_name());
        // Every path sets the icon's visibility, because a recycled holder keeps whatever the
        // previous item left.
        if (item.getIs_select() == 1) {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fe));
            if(item.isModify()){
                iv_delete.setVisibility(View.VISIBLE);
            }else{
                iv_delete.setVisibility(View.GONE);
            }
        } else {
            iv_delete.setVisibility(View.GONE);
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_e9));
        }
    }
}
