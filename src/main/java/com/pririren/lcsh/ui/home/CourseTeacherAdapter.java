/*
 * Renders one teacher per item_teacher cell by loading the head image through ImageLoader.loadHead
 * and setting the name. CourseListAdapter creates one instance per course row to fill its
 * four-column teacher grid.
 */
package com.pririren.lcsh.ui.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class CourseTeacherAdapter extends BaseQuickAdapter<CourseContentBean.CourseListBean.TeacherInfoBean, BaseViewHolder> {


    public CourseTeacherAdapter(@Nullable List<CourseContentBean.CourseListBean.TeacherInfoBean> data) {
        super(R.layout.item_teacher, data);
    }

    /**
     * No null check is made here, unlike in CourseListAdapter, so every list entry must be a real
     * teacher object.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseContentBean.CourseListBean.TeacherInfoBean item) {
        ImageView ivHeader=helper.getView(R.id.iv_header);
        ImageLoader.loadHead(mContext,ivHeader,item.getTeacher_head());
        helper.setText(R.id.tv_name,item.getTeacher_name());
    }
}
