/*
 * Renders each handout entry in item_downloader with its title and registers ll_download as a
 * clickable child. Taps on that child reach the owning screen's OnItemChildClickListener along
 * with the row position.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;

import java.util.List;

public class DownLoaderAdapter extends BaseQuickAdapter<CollectionBean.HandoutUrlBean, BaseViewHolder> {


    /**
     * data may be null, as the annotation allows; the layout resource is fixed for every row.
     */
    public DownLoaderAdapter(@Nullable List<CollectionBean.HandoutUrlBean> data) {
        super(R.layout.item_downloader, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.HandoutUrlBean handoutUrlBean) {
        holder.setText(R.id.tv_title, handoutUrlBean.getTitle());
        holder.addOnClickListener(R.id.ll_download);
    }
}
