/*
 * Draws each teacher entry of a course detail into an item_teacher row, one row per list element.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<CourseDetailBean.TeacherInfoBean, BaseViewHolder> {


    public TeacherAdapter(@Nullable List<CourseDetailBean.TeacherInfoBean> data) {
        super(R.layout.item_teacher, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.TeacherInfoBean item) {
        // The head image is loaded into iv_header through ImageLoader.loadHead with the adapter's
        // context, and the name goes into tv_name.
        ImageLoader.loadHead(mContext, (ImageView) helper.getView(R.id.iv_header), item.getTeacher_head());
        helper.setText(R.id.tv_name, item.getTeacher_name());

    }

}
