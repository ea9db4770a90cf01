package common;

import com.like.LikeButton;

/** Like and unlike of a list row. */
public interface OnLikeListener {
    void onLiked(LikeButton likeButton, int position);

    void onUnliked(LikeButton likeButton, int position);
}
