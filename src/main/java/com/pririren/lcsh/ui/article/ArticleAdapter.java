/*
 * Binds each article to an item_article row. Cover, title, time, read count and duration are
 * always set, then the type chooses which media block is shown. Rows are recycled, so every branch
 * sets the visibility of all three blocks. Otherwise a row reused from another type would keep its
 * old block visible.
 */
package com.pririren.lcsh.ui.article;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ArticleAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_article), item.getCover_id());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // The count is joined to a fixed suffix, so "12" is shown as "12 阅读".
        helper.setText(R.id.tv_volume, item.getClick_count() + " 阅读");
        helper.setText(R.id.tv_duration, item.getTime_length());

        LinearLayout ll_audio = helper.getView(R.id.ll_audio);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        ImageView iv_content = helper.getView(R.id.iv_content);

        // Type 0 and any unlisted type show no media block. Type 1 shows the content image, type 2
        // the audio block and type 3 the video block.
        if (item.getType() == 0) {
            ll_audio.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            iv_content.setVisibility(View.GONE);
        } else if (item.getType() == 1) {                                       //  图文
            ll_audio.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);

            // The content image loads from the same cover id as the row's cover image.
            ImageLoader.loadImage(mContext, iv_content, item.getCover_id());
        } else if (item.getType() == 2) {                                       //  音频
            ll_audio.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.GONE);
            iv_content.setVisibility(View.GONE);

            // tv_describe is set only in this branch; in rows of other types it keeps old text but
            // sits inside the hidden audio block.
            helper.setText(R.id.tv_describe, item.getName());
        } else if (item.getType() == 3) {                                       //  视频
            ll_audio.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.GONE);
        } else {
            ll_audio.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            iv_content.setVisibility(View.GONE);
        }

    }

}
