/*
 * Binds one TeacherBean course to an item_courselist row: name, introduction, price type, a
 * struck-through show price beside the current price, buy count and a limited-time label. Each row
 * also holds a nested four-column grid of the course's teachers, filled by its own
 * TeacherTeacherAdapter.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {


    public TeacherAdapter(@Nullable List<TeacherBean> teacherBeanList) {
        super(R.layout.item_courselist, teacherBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        ImageView imageView = helper.getView(R.id.iv_course);
        TextView tvLimit = helper.getView(R.id.tv_limit);

        // Only 0 hides the label and any other value shows it; both branches are needed because a
        // recycled row keeps its last visibility.
        if (item.getIs_limited_time() == 0) {
            tvLimit.setVisibility(View.GONE);
        } else {
            tvLimit.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_name, item.getCourse_name());
        helper.setText(R.id.tv_time, item.getIntroduction());

        helper.setText(R.id.tv_price_type_name, item.getPrice_type_name());

        TextView show_price = helper.getView(R.id.tv_old_price);
        // setFlags replaces all of the paint's flags, so only strike-through and anti-alias stay
        // on; it is set on every bind because the view may be reused.
        show_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        show_price.setText("¥" + item.getShow_price());
        helper.setText(R.id.tv_new_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_volume, item.getBuy_num() + "人购买");

        RecyclerView rvTeacher = helper.getView(R.id.rv_teacher);
        // A new layout manager and adapter are made on every bind, so the nested grid never keeps
        // the teachers of the row it was recycled from.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

        rvTeacher.setLayoutManager(gridLayoutManager);
        TeacherTeacherAdapter teacherAdapter = new TeacherTeacherAdapter(item.getTeacher_info());

        teacherAdapter.bindToRecyclerView(rvTeacher);
        teacherAdapter.setAutoLoadMoreSize(1);
        teacherAdapter.disableLoadMoreIfNotFullPage(rvTeacher);

    }
}
