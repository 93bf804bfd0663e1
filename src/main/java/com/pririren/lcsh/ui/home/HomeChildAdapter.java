/*
 * Draws each child category as a text chip whose colours follow the bean's checked state. A
 * checked chip gets white text on the blue background, an unchecked one gray text on the gray
 * outline background.
 */
package com.pririren.lcsh.ui.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class HomeChildAdapter extends BaseQuickAdapter<HomeCourseBean.ChildBean, BaseViewHolder> {

    public HomeChildAdapter(@Nullable List<HomeCourseBean.ChildBean> data) {
        super(R.layout.item_homechild, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean.ChildBean item) {
        TextView tv_child=helper.getView(R.id.tv_child);
        // Both branches set colour and background because views are recycled. The highlight comes
        // only from isCheck, so moving the selection means updating the beans and refreshing the
        // adapter.
        if (item.isCheck()){
            tv_child.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_child.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_s));
        }else {
            tv_child.setTextColor(mContext.getResources().getColor(R.color.color_99));
            tv_child.setBackground(mContext.getResources().getDrawable(R.drawable.bg_99_slide));
        }
        helper.setText(R.id.tv_child,item.getType_name());
    }
}
