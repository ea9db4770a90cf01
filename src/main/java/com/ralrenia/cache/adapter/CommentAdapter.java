/*
 * Binds read-only Comment rows with name, text, time, like count and avatar, and hides the reply
 * and like controls.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.dc.Comment;

import java.util.ArrayList;

import helper.ImageLoader;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentAdapter(ArrayList<Comment> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // The count is turned into a String so setText shows it as text.
        helper.setText(R.id.tv_like_num, String.valueOf(item.getUp_num()));
        // Hiding both icons makes these rows display-only; MoviesCommentAdapter shows and wires
        // the same controls.
        helper.setGone(R.id.iv_reply, true);
        helper.setGone(R.id.iv_zan, true);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getAvatar());
    }
}
