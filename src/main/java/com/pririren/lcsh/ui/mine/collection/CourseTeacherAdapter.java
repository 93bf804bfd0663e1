/*
 * List adapter that fills each item_teacher row with a teacher's head image and name, both taken
 * from CollectionBean.TeacherInfoBean entries, loading the image through ImageLoader.loadHead.
 */
package com.pririren.lcsh.ui.mine.collection;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class CourseTeacherAdapter extends BaseQuickAdapter<CollectionBean.TeacherInfoBean, BaseViewHolder> {

    public CourseTeacherAdapter(@Nullable List<CollectionBean.TeacherInfoBean> data) {
        // The data list may be null; it is passed on to BaseQuickAdapter as it is.
        super(R.layout.item_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.TeacherInfoBean item) {
        ImageLoader.loadHead(mContext, helper.getView(R.id.iv_header), item.getTeacher_head());
        helper.setText(R.id.tv_name, item.getTeacher_name());
    }
}
