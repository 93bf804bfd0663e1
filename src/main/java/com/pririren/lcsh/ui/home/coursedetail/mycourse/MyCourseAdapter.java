/*
 * Binds each CourseBean to a row that shows its course list name and its introduction. It also
 * makes the row's play button report taps to the activity's item-child click listener.
 */
package com.pririren.lcsh.ui.home.coursedetail.mycourse;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.ui.home.coursedetail.CourseBean;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {


    public MyCourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_home_mycourse, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getCourse_list_name());
        helper.setText(R.id.tv_time, item.getIntroduction());
        // Registering ll_playnow is what delivers the play tap, with its row position, to
        // MyCourseActivity.
        helper.addOnClickListener(R.id.ll_playnow);
    }
}
