/*
 * Click handler that dismisses its target, which must be a PayConfirmDialog, then runs the static
 * VideoDetailFragment callback when one is set at click time.
 */
package listener;

import android.view.View;

import com.ralrenia.cache.ui.fragment.VideoDetailFragment;

import popup.PayConfirmDialog;

/** Shared click handler: 16 confirms a movie purchase. */
public final class PayConfirmClickListener implements View.OnClickListener {
    private final Object target;

    public PayConfirmClickListener(int kind, Object target) {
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
