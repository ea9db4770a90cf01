/*
 * Finishes a comment like toggle once the server answers. Both the error path and the success path
 * turn like clicks on the discussion fragment back on. On success it also flips the comment's like
 * state, the like button and the like count, then redraws the whole list.
 */
package app.cache.listener;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import auth.DataObserver;

import com.like.LikeButton;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

public final class CommentLikeCallback extends DataObserver<Object> {

    public final VideoDiscussFragment fragment;

    public final MoviesComment comment;

    public final LikeButton button;

    @Override
    public final void onHandleError(String str) {
        super.onHandleError(str);
        this.fragment.setLikeClickable(true);
    }

    @Override
    public final void onHandleSuccess(Object obj) {
        VideoDiscussFragment videoDiscussFragment = this.fragment;
        videoDiscussFragment.setLikeClickable(true);
        MoviesComment moviesComment = this.comment;
        if (moviesComment != null) {
            int is_up = moviesComment.getIs_up();
            LikeButton likeButton = this.button;
            int up_num = moviesComment.getUp_num();
            // Any is_up value other than 1 counts as not liked, so it becomes 1 and the count
            // rises. A value of 1 becomes 2 and the count falls; for example, 5 likes go to 4.
            if (is_up != 1) {
                moviesComment.setIs_up(1);
                likeButton.setLiked(Boolean.TRUE);
                up_num++;
            } else {
                moviesComment.setIs_up(2);
                likeButton.setLiked(Boolean.FALSE);
                up_num--;
            }
            moviesComment.setUp_num(up_num);
        }
        // The list is redrawn even when no comment was given, so the re-enabled click state is
        // still shown.
        RecyclerView.Adapter adapter = videoDiscussFragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public CommentLikeCallback(VideoDiscussFragment videoDiscussFragment, MoviesComment moviesComment, LikeButton likeButton, Activity activity) {
        super(activity, false);
        this.fragment = videoDiscussFragment;
        this.comment = moviesComment;
        this.button = likeButton;
    }
}
