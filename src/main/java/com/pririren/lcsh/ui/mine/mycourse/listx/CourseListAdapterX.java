/*
 * Renders each course-section row of item_courselist, choosing which price, tag and download views
 * to show from flags fixed at construction and from each item's numeric type fields. The
 * three-argument constructor sets download and courseList and leaves type at 0; the two-argument
 * constructor sets only type and leaves both flags false. convert runs for every bound row and
 * sets each visibility it touches in both branches, because recycled rows keep the previous item's
 * state.
 */
package com.pririren.lcsh.ui.mine.mycourse.listx;

import android.graphics.Paint;
import android.support.annotation.Nullable;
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

public class CourseListAdapterX extends BaseQuickAdapter<CourseContentBeanX.CourseListBean, BaseViewHolder> {
    boolean download;
    boolean courseList;
    int type;

    public CourseListAdapterX(@Nullable List<CourseContentBeanX.CourseListBean> list, boolean download, boolean courseList) {
        super(R.layout.item_courselist, list);
        this.download = download;
        this.courseList = courseList;
    }

    public CourseListAdapterX(@Nullable List<CourseContentBeanX.CourseListBean> list, int type) {
        super(R.layout.item_courselist, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContentBeanX.CourseListBean item) {
        if (item == null) {
            return;
        }
        LinearLayout ll_download = helper.getView(R.id.ll_download);
        LinearLayout ll_showprice = helper.getView(R.id.ll_showprice);
        // Registers ll_download as a child click target, so taps reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.ll_download);
        if (download) {
            ll_download.setVisibility(View.VISIBLE);
            ll_showprice.setVisibility(View.GONE);
        } else {
            ll_download.setVisibility(View.GONE);
            ll_showprice.setVisibility(View.VISIBLE);
        }
        ImageView iv_collection = helper.getView(R.id.iv_collection);
        // A section_type of 1 shows the collection icon; any other value hides it.
        if (item.getSection_type() == 1) {
            iv_collection.setVisibility(View.VISIBLE);
        } else {
            iv_collection.setVisibility(View.GONE);
        }
        // The course photo is handled only when type is 2, and an empty photo URL hides the image.
        if (type == 2) {
            ImageView iv_course = helper.getView(R.id.iv_course);
            if (TextUtils.isEmpty(item.getCourse_photo())) {
                iv_course.setVisibility(View.GONE);
            } else {
                iv_course.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, iv_course, item.getCourse_photo());
            }
        }
        TextView tv_limit = helper.getView(R.id.tv_limit);
        TextView tvPriceTypeName = helper.getView(R.id.tv_price_type_name);
        // Categories 1 and 3 show the price-type label, with the limited-time tag shown only when
        // is_limited_time is non-zero; every other category hides both.
        if (item.getCourse_category_type() != 1 && item.getCourse_category_type() != 3) {
            tvPriceTypeName.setVisibility(View.GONE);
            tv_limit.setVisibility(View.GONE);
        } else {
            tvPriceTypeName.setVisibility(View.VISIBLE);
            if (item.getIs_limited_time() == 0) {
                tv_limit.setVisibility(View.GONE);
            } else {
                tv_limit.setVisibility(View.VISIBLE);
            }
        }
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // For category 1, show_price is struck through. setFlags replaces all paint flags with
        // strike-through plus anti-alias. For other categories, price_range is shown as the old
        // price unless courseList is true. The new price is always price.
        if (item.getPrice_type() == 1) {//价格类型为1时显示划线价
            tv_old_price.setVisibility(View.VISIBLE);
            if (item.getCourse_category_type() == 1) {
                tv_old_price.setText("¥" + item.getShow_price());
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                if (courseList) {
                    tv_old_price.setVisibility(View.GONE);
                } else {
                    tv_old_price.setVisibility(View.VISIBLE);
                    tv_old_price.setText("¥" + item.getPrice_range());
                }
            }
            helper.setText(R.id.tv_new_price, "¥" + item.getPrice());
        } else {
            // For any other price type there is no old price: category 1 shows price, and other
            // categories show price_range, for example "¥" + price_range for category 2.
            tv_old_price.setVisibility(View.GONE);
            if (item.getCourse_category_type() == 1) {
                helper.setText(R.id.tv_new_price, "¥" + item.getPrice());
            } else {
                helper.setText(R.id.tv_new_price, "¥" + item.getPrice_range());
            }
        }
        helper.setText(R.id.tv_name, item.getCourse_name());
        helper.setText(R.id.tv_time, item.getIntroduction());
    }


}
