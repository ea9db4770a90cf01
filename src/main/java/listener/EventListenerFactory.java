package listener;

import android.view.View;

import com.ralrenia.cache.ui.fragment.VideoDetailFragment;

import popup.PayConfirmDialog;

/**
 * Shared click handler: 16 confirms a movie purchase - closes the dialog and runs the buy action
 * the detail screen's host put in {@link VideoDetailFragment#callback}.
 */
public final class EventListenerFactory implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public EventListenerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((PayConfirmDialog) target).dismiss();
        if (VideoDetailFragment.callback != null) {
            VideoDetailFragment.callback.invoke();
        }
    }
}
