// Stands in for BulletinView's me.bakumon.library.view.BulletinView.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {
    private OnBulletinItemClickListener listener;

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i);
            int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBulletinItemClick(position);
                }
            });
            addView(item);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }
}
