/*
 * Fills each item_task row from a TaskBean: the task name, the bean reward with a "联豆" suffix, and
 * an operate label whose text and background depend on the status and on whether the name contains
 * "登录".
 */
package com.pririren.lcsh.ui.mine.task;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(@Nullable List<TaskBean> data) {
        // The given list is the adapter's backing data, which TaskActivity refills in place.
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {

        helper.setText(R.id.tv_title, item.getName());
        // A sign_bean of 5 is shown as "5联豆".
        helper.setText(R.id.tv_bean, item.getSign_bean() + "联豆");

        TextView tvOperate = helper.getView(R.id.tv_operate);
        // For example, status 0 with "登录" in the name shows "未签到" on bg_blue_padding. A nonzero
        // status with a name without "登录" shows "已完成" on bg_77.
        if (item.getStatus() == 0) { //0:未完成 其他:已完成

            if (item.getName().contains("登录")) {
                tvOperate.setText("未签到");
            } else {
                tvOperate.setText("去完成");
            }

            tvOperate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_padding));
        } else {

            if (item.getName().contains("登录")) {
                tvOperate.setText("已签到");
            } else {
                tvOperate.setText("已完成");
            }

            tvOperate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_77));
        }
    }
}
