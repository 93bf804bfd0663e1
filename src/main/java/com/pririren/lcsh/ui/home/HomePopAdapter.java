/*
 * Draws each top-level category as a text cell in the home popup grid, using item_pop_home.
 * convert sets the category name and chooses the colors from the bean's check flag. HomeFragment
 * sets these flags and calls setNewData to redraw the cells.
 */
package com.pririren.lcsh.ui.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class HomePopAdapter extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {
    public HomePopAdapter(@Nullable List<HomeCourseBean> data) {
        super(R.layout.item_pop_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean item) {
        helper.setText(R.id.tv_name, item.getType_name());
        TextView textView = helper.getView(R.id.tv_name);
        // Both branches set the text color and the background, so a recycled cell never keeps its
        // earlier highlight.
        if (item.isCheck()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_fe));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_pop));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_8e));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_e9));
        }
    }
}
