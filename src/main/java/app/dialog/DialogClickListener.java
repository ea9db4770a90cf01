/*
 * Click listener that closes the Dialog it was given.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

/** Shared click handler: 3 closes the share sheet. */
public final class DialogClickListener implements View.OnClickListener {
    private final Object target;

    /**
     * The target must be a Dialog, or the click throws ClassCastException.
     */
    public DialogClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Dialog) target).dismiss();
    }
}
