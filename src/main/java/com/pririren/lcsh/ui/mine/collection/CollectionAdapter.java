/*
 * Renders each CollectionBean as a row showing its name and introduction, a nested four-column
 * grid of teachers, and a download row whose visibility depends on type and the item's flags. Taps
 * on the delete icon, the download row and the item container are registered as child clicks for
 * the host's listener.
 */
package com.pririren.lcsh.ui.mine.collection;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    /**
     * Stays 0 when the one-argument constructor is used, so the download row is then hidden on
     * every item.
     */
    int type;

    public CollectionAdapter(@Nullable List<CollectionBean> data) {
        super(R.layout.item_collect, data);
    }

    public CollectionAdapter(@Nullable List<CollectionBean> data, int type) {
        super(R.layout.item_collect, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        LinearLayout ll_download = helper.getView(R.id.ll_download);
        // The download row shows only when type is 1, the category type is not 2 and is_handout is
        // non-zero. For example, type 1, category 1 and handout 1 shows it, while category 2 hides
        // it whatever the handout flag is.
        if (type == 1 && item.getCourse_category_type() != 2){
            if (item.getIs_handout() == 0){
                ll_download.setVisibility(View.GONE);
            }else {
                ll_download.setVisibility(View.VISIBLE);
            }
        }else {
            ll_download.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getCourse_name());
        helper.setText(R.id.tv_time, item.getIntroduction());
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.ll_download);
        RecyclerView rv_teacher = helper.getView(R.id.rv_teacher);
        rv_teacher.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new teacher adapter is built on every bind, because rows are recycled and each item
        // has its own teacher list.
        CourseTeacherAdapter teacherAdapter = new CourseTeacherAdapter(item.getTeacher_info());
        teacherAdapter.bindToRecyclerView(rv_teacher);
        // Load-more fires one item from the end and is switched off when the teachers do not fill
        // the grid.
        teacherAdapter.setAutoLoadMoreSize(1);
        teacherAdapter.disableLoadMoreIfNotFullPage(rv_teacher);
        helper.addOnClickListener(R.id.ll_item);
        LinearLayout  ll_item = helper.getView(R.id.ll_item);
        // Forward touches on the teacher list to the item so taps still select the item
        rv_teacher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return  ll_item.onTouchEvent(event);
            }
        });
    }
}
