/*
 * Binds course entries to item_courselist rows. The constructor used decides how rows look: the
 * three-argument form picks between a download button and a price section and sets the courseList
 * flag, while the two-argument form leaves both flags false and sets the type. convert then sets
 * the badges, the price text and the strike-through, and nests a teacher grid built with
 * CourseTeacherAdapter. Taps on ll_download and btn_teacher are registered as child clicks through
 * the base adapter.
 */
package com.pririren.lcsh.ui.home;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseContentBean.CourseListBean, BaseViewHolder> {
    /**
     * Only the value 2 is checked: it shows the course photo. The three-argument constructor
     * leaves this at 0.
     */
    int type;
    // 是否在下载列表
    boolean download;
    boolean courseList;

    public CourseListAdapter(@Nullable List<CourseContentBean.CourseListBean> data, boolean download,boolean courseList) {
        super(R.layout.item_courselist, data);
        this.download = download;
        this.courseList=courseList;
    }

    public CourseListAdapter(@Nullable List<CourseContentBean.CourseListBean> data,int type) {
        super(R.layout.item_courselist, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseContentBean.CourseListBean item) {
        if (item == null) return;
        LinearLayout llDownload = holder.getView(R.id.ll_download);
        LinearLayout llShowprice = holder.getView(R.id.ll_showprice);
        holder.addOnClickListener(R.id.ll_download);
        // Both branches set visibility because row views are recycled. A skipped branch would keep
        // the previous item's state.
        if (download) {
            llDownload.setVisibility(View.VISIBLE);
            llShowprice.setVisibility(View.GONE);
        } else {
            llDownload.setVisibility(View.GONE);
            llShowprice.setVisibility(View.VISIBLE);
        }
        ImageView ivCollection = holder.getView(R.id.iv_collection);//收藏标识
        if (item.getSection_type() == 1) {
            ivCollection.setVisibility(View.VISIBLE);
        } else {
            ivCollection.setVisibility(View.GONE);
        }
        // Other type values never touch iv_course, so that view keeps whatever its layout gives
        // it.
        if (type==2){
            ImageView iv_course = holder.getView(R.id.iv_course);
            if (TextUtils.isEmpty(item.getCourse_photo())){
                iv_course.setVisibility(View.GONE);
            }else {
                iv_course.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,iv_course,item.getCourse_photo());
            }
        }
        TextView tvLimit = holder.getView(R.id.tv_limit);//限时
        TextView tvZsTypename = holder.getView(R.id.tv_price_type_name);//包赠typename
        // Category types 1 and 3 show the price-type name, plus the limited-time badge when
        // is_limited_time is nonzero. Every other category hides both.
        if (item.getCourse_category_type() == 1 || item.getCourse_category_type() == 3) {
            tvZsTypename.setVisibility(View.VISIBLE);
            if (item.getIs_limited_time() == 0) {
                tvLimit.setVisibility(View.GONE);
            } else {
                tvLimit.setVisibility(View.VISIBLE);
            }
        } else {
            tvZsTypename.setVisibility(View.GONE);
            tvLimit.setVisibility(View.GONE);
        }
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);//原价 中划线的
        // Example: price_type 1, category 2, courseList false, api_type 2 gives both the old and
        // new price as "¥" + price, because the api_type check replaces the range text.
        if (item.getPrice_type() == 1) {//打折
            tvOldPrice.setVisibility(View.VISIBLE);
            if (item.getCourse_category_type() == 1) {
                tvOldPrice.setText("¥" + item.getShow_price());
                tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // The flags are reset to anti-alias only because a recycled view may still carry
                // the strike-through from a category-1 item.
                tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                if (courseList){//课程
                    tvOldPrice.setVisibility(View.GONE);
                }else {
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("¥" + item.getPrice_range());
                }
                // This replaces only the text. When courseList is true the view stays hidden.
                if (item.getApi_type() == 2) {//新老标识
                    tvOldPrice.setText("¥" + item.getPrice());
                }
            }
            holder.setText(R.id.tv_new_price, "¥" + item.getPrice());
        } else {
            tvOldPrice.setVisibility(View.GONE);
            // Without a discount, category 1 shows the single price and other categories show the
            // price range. api_type 2 then forces the single price.
            if (item.getCourse_category_type() == 1) {
                holder.setText(R.id.tv_new_price, "¥" + item.getPrice());
            } else {
                holder.setText(R.id.tv_new_price, "¥" + item.getPrice_range());
            }
            if (item.getApi_type() == 2) { //新老课程标记
                holder.setText(R.id.tv_new_price, "¥" + item.getPrice());
            }
        }
        holder.setText(R.id.tv_name, item.getCourse_name());
        holder.setText(R.id.tv_time, item.getIntroduction());
        // An empty price-type name falls back to the fixed label "课程价格".
        holder.setText(R.id.tv_price_type_name, item.getPrice_type_name().isEmpty() ? "课程价格" : item.getPrice_type_name());
        holder.setText(R.id.tv_volume, item.getBuy_num() + "人购买");
        //老师
        RecyclerView rvTeacher = holder.getView(R.id.rv_teacher);
        // Each bind creates a new four-column layout manager and teacher adapter, so the grid
        // always reflects the current item's teacher_info list.
        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 4));
        CourseTeacherAdapter adapter = new CourseTeacherAdapter(item.getTeacher_info());
        adapter.bindToRecyclerView(rvTeacher);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvTeacher);
        holder.addOnClickListener(R.id.btn_teacher);
    }
}
