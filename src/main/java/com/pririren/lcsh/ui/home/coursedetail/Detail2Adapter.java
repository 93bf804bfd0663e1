/*
 * Binds CourseBean items to the item_detail2 row, showing title and introduction text and,
 * depending on the type fixed at construction, a status label. With type 1 the label is always
 * hidden. Otherwise status codes 0 to 3 each get a fixed label, and any other code hides it.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class Detail2Adapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * Set once in the constructor. Type 1 hides the status label on every row.
     */
    int type;

    public Detail2Adapter(@Nullable List<CourseBean> data, int type) {
        super(R.layout.item_detail2, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getCourse_list_name());
        helper.setText(R.id.tv_time, item.getIntroduction());
        TextView statusView = helper.getView(R.id.tv_status);
        // Every branch sets visibility because rows are recycled. For example, a row first bound
        // with status 1 and later with status 7 must be hidden again, or the old label would stay
        // visible.
        if (type == 1) {
            statusView.setVisibility(View.GONE);
        } else {
            if (item.getStatus() == 0) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("未开始");
            } else if (item.getStatus() == 1) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("直播中");
            } else if (item.getStatus() == 2) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("已结束");
            } else if (item.getStatus() == 3) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("回放中");
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

    }
}
