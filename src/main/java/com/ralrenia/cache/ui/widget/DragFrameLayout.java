package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Floating entry the user can drag inside its parent; a tap without a drag is a click. */
public class DragFrameLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is claimed, so children never receive events and the whole view acts as one
        // target.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                // Each gesture starts as a potential tap, measured from the raw down point and the
                // view's position at that moment.
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Movement within the touch slop still counts as a tap. Once past it, the gesture
                // stays a drag until the next down.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Raw screen offsets from the down point move the view with the finger. clamp
                    // keeps it inside the parent. A parent smaller than the view pins it at 0.
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            // Cancel and other actions go to the default handling, so they never trigger a click.
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float max) {
        // A negative room, as when the view is larger than its parent, becomes 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
