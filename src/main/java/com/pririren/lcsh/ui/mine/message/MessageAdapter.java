/*
 * Renders each MessageBean into item_message, putting the content in tv_content and the title in
 * tv_type. The list passed to the constructor becomes the adapter's data.
 */
package com.pririren.lcsh.ui.mine.message;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {
    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_type,item.getTitle());
    }
}
