/*
 * Adapter for a list of article comments, built on BaseQuickAdapter. Each row uses the
 * item_comment layout and shows the commenter's head image, nickname and comment text.
 */
package com.pririren.lcsh.ui.article.articledetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentBean,BaseViewHolder> {

    public ArticleCommentAdapter(@Nullable List<ArticleCommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleCommentBean item) {
        // convert runs each time a row is bound to an item, so a reused row gets the image and
        // both texts replaced.
        ImageLoader.loadHead(mContext,(ImageView) holder.getView(R.id.iv_header),item.getHead_pic());
        holder.setText(R.id.tv_name,item.getNick_name()).setText(R.id.tv_content,item.getContent());
    }
}
