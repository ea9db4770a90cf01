/*
 * Handles like taps on reply rows of a CommentDetailDialog. Users who still need to log in are
 * sent to the login screen. For everyone else the row is updated at once and the like is posted,
 * and LikeRequestCallback then sets the button's final state.
 */
package app.dialog;

import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.utils.ToastHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.wrmomojav.app.R;

import auth.ApiClient;
import common.LikeListener;
import lifecycle.LifecycleBinder;
import route.Router;

public final class LikeClickListener implements LikeListener {
    public final CommentDetailDialog commentDialog;

    @Override
    public final void onAlreadyLiked(LikeButton likeButton, int position) {
        // An already-liked row only shows a toast; no request is made.
        ToastHelper.show(commentDialog.context, commentDialog.getString(R.string.already_liked));
    }

    @Override
    public final void onLikeClicked(LikeButton likeButton, int position) {
        // The button is reset to unliked so it does not show a like that was never sent.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            likeButton.setLiked(Boolean.FALSE);
            return;
        }

        CommentDetailDialog detailDialog = commentDialog;


            MoviesCommentAdapter moviesCommentAdapter = detailDialog.adapter;
            MoviesComment item = (MoviesComment) moviesCommentAdapter.getItem(position);
            // The row is marked liked and its count is raised before the request, for example 4
            // becomes 5. notifyItemChanged then redraws only that position.
            item.setIs_up(1);
            item.setUp_num(item.getUp_num() + 1);
            detailDialog.adapter.notifyItemChanged(position);
            String commentId = "" + item.getId();
            // The request is tied to the activity lifecycle, and its outcome is passed on to the
            // button through LikeRequestCallback.
            LifecycleBinder.bind(
                (RxAppCompatActivity) detailDialog.context,
                ApiClient.getService().likeComment(detailDialog.movieId, commentId)
            )
                .subscribe(new LikeRequestCallback((RxAppCompatActivity) detailDialog.context, likeButton));



    }

    public LikeClickListener(CommentDetailDialog commentDialog) {
        this.commentDialog = commentDialog;
    }
}
