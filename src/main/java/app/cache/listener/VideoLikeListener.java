/*
 * Routes like and unlike taps on a comment's like button in the discussion screen. A logged-in
 * user's tap goes to the fragment's likeComment together with the button and position. A user who
 * is not logged in is sent to login instead.
 */
package app.cache.listener;

import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

import common.OnLikeListener;
import route.Router;

public final class VideoLikeListener implements OnLikeListener {

    public final VideoDiscussFragment fragment;

    @Override
    public final void onUnliked(LikeButton likeButton, int i) {
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
        } else {
            VideoDiscussFragment.likeComment(this.fragment, likeButton, i);
        }
    }

    @Override
    public final void onLiked(LikeButton likeButton, int i) {
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            // The button is reset to not liked because no like request is sent. The unlike path
            // leaves the button as it is.
            likeButton.setLiked(Boolean.FALSE);
            return;
        }
        VideoDiscussFragment.likeComment(this.fragment, likeButton, i);
    }

    public VideoLikeListener(VideoDiscussFragment videoDiscussFragment) {
        this.fragment = videoDiscussFragment;
    }
}
