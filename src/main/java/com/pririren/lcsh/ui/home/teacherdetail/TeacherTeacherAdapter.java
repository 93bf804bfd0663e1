/*
 * Fills each item_teacher row from one teacher info entry of the list passed in: ImageLoader loads
 * the head image into iv_header, and the teacher name is set on tv_name.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class TeacherTeacherAdapter extends BaseQuickAdapter<TeacherBean.TeacherInfoBean,BaseViewHolder> {


    public TeacherTeacherAdapter(@Nullable List<TeacherBean.TeacherInfoBean> data) {
        super(R.layout.item_teacher, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean.TeacherInfoBean item) {

        // The view is cast to ImageView because loadHead takes one.
        ImageLoader.loadHead(mContext,((ImageView)helper.getView(R.id.iv_header)),item.getTeacher_head());
        helper.setText(R.id.tv_name,item.getTeacher_name());

    }
}
