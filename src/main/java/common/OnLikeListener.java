/*
 * Callbacks for a row's like button being set or cleared, with the row position.
 */
package common;

import com.like.LikeButton;

public interface OnLikeListener {
    void onLiked(LikeButton likeButton, int position);

    void onUnliked(LikeButton likeButton, int position);
}
