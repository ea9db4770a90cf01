/*
 * Settles a LikeButton once a like request finishes. The button is set to liked on success; on
 * failure the base error handling runs first and the button is then reset to unliked.
 */
package app.dialog;

import com.like.LikeButton;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import auth.DataObserver;

public final class LikeRequestCallback extends DataObserver<Object> {
    public final LikeButton likeButton;

    public LikeRequestCallback(RxAppCompatActivity activity, LikeButton likeButton) {
        super(activity, false);
        this.likeButton = likeButton;
    }

    @Override
    public final void onHandleSuccess(Object o) {
        likeButton.setLiked(Boolean.TRUE);
    }

    @Override
    public final void onHandleError(String str) {
        super.onHandleError(str);
        likeButton.setLiked(Boolean.FALSE);
    }
}
