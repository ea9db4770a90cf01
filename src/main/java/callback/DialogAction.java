/*
 * Click listener for TipDialog buttons: it runs the given action, then closes the dialog.
 */
package callback;

import android.view.View;

import kotlin.jvm.functions.Function0;
import popup.TipDialog;

public final class DialogAction implements View.OnClickListener {
    private final Function0<?> action;
    private final TipDialog dialog;

    public DialogAction(Function0<?> action, int kind, TipDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The action runs first; if it throws, dismiss is never reached and the dialog stays open.
        action.invoke();
        dialog.dismiss();
    }
}
