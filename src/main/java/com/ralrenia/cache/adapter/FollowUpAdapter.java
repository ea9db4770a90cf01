/*
 * Binds followed-user rows with a name, an avatar and a follow button whose label and selected
 * state both come from isAttention.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.dc.AttentionData;

import helper.ImageLoader;

public class FollowUpAdapter extends BaseQuickAdapter<AttentionData, BaseViewHolder> {
    public FollowUpAdapter() {
        super(R.layout.item_star);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionData item) {
        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.btnAction, item.isAttention() ? "已关注" : "+ 关注");
        helper.getView(R.id.btnAction).setSelected(item.isAttention());
        // A button tap goes to the adapter's child click listener; the owner must update the item
        // and refresh the row to change the label.
        helper.addOnClickListener(R.id.btnAction);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getAvatar());
    }
}
