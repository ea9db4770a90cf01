// Stands in for LikeButton's com.like.LikeButton.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeButton extends FrameLayout {
    private final TextView icon;
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
        setLiked(false);
    }

    public void setLiked(Boolean status) {
        liked = status;
        // Shows a red or gray text heart, unlike LikeButton, which draws icon drawables and
        // animates a like made by click.
        icon.setText(liked ? "\u2665" : "\u2661");
        icon.setTextColor(liked ? Color.RED : Color.GRAY);
        setActivated(liked);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        listener = likeListener;
    }
}
