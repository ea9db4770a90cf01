package common;

import com.like.LikeButton;

/** Like taps on a list row: a new like, or a tap on a row that is already liked. */
public interface LikeListener {
    void onLikeClicked(LikeButton likeButton, int position);

    void onAlreadyLiked(LikeButton likeButton, int position);
}
