/*
 * Binds movie comments and passes reply and like taps to the owner. Reply taps go through the
 * adapter's child click listener. Like taps go through report, which looks the comment up by its
 * current position and calls likeListener with either onAlreadyLiked or onLikeClicked.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.MoviesComment;

import common.LikeListener;
import helper.ImageLoader;

public class MoviesCommentAdapter extends BaseQuickAdapter<MoviesComment, BaseViewHolder> {
    /**
     * While this is null, like taps report nothing.
     */
    public LikeListener likeListener;
    /**
     * Fixed at construction; false hides the reply icon on every row.
     */
    private final boolean showReply;

    public MoviesCommentAdapter(boolean showReply) {
        super(R.layout.item_comment);
        this.showReply = showReply;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoviesComment item) {
        helper.setText(R.id.tv_name, item.getNick_name());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_like_num, String.valueOf(item.getUp_num()));
        helper.setGone(R.id.iv_reply, !showReply);
        helper.addOnClickListener(R.id.iv_reply);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getAvatar());
        LikeButton like = helper.getView(R.id.iv_zan);
        // An is_up of 1 shows the comment as liked; any other value shows it unliked.
        like.setLiked(item.getIs_up() == 1);
        like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton button) {
                // The position is read at tap time, not at bind time, so a row that has moved
                // since binding still reports the right item.
                report(button, helper.getBindingAdapterPosition());
            }

            @Override
            public void unLiked(LikeButton button) {
                report(button, helper.getBindingAdapterPosition());
            }
        });
    }

    private void report(LikeButton button, int position) {
        MoviesComment item = getItem(position);
        // A null item or a missing listener ends the call without reporting anything.
        if (item == null || likeListener == null) {
            return;
        }
        // A liked comment is not unliked: the button is forced back to liked and the owner is told
        // it was already liked. Otherwise the owner gets onLikeClicked and must update is_up
        // itself.
        if (item.getIs_up() == 1) {
            button.setLiked(true);
            likeListener.onAlreadyLiked(button, position);
        } else {
            likeListener.onLikeClicked(button, position);
        }
    }
}
