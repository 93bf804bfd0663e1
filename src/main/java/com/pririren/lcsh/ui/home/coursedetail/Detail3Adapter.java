/*
 * Binds TeacherBean items to the item_detail3 row as name, major and content text, and loads the
 * head image through ImageLoader.loadHead using the adapter's mContext.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class Detail3Adapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    public Detail3Adapter(@Nullable List<TeacherBean> data) {
        super(R.layout.item_detail3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setText(R.id.tv_name, item.getTeacher_name());
        helper.setText(R.id.tv_type, item.getMajor());
        helper.setText(R.id.tv_content, item.getContent());
        ImageLoader.loadHead(mContext,(ImageView) helper.getView(R.id.iv_header),item.getTeacher_head());
    }
}
