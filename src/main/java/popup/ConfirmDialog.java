/*
 * Tip dialog whose confirm action dismisses it and then calls the listener; the listener field is
 * read at click time, so replacing it later takes effect.
 */
package popup;

import android.content.Context;

public class ConfirmDialog extends TipDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;

    public ConfirmDialog(Context context, CharSequence message, OnConfirmListener listener) {
        super(context, message);
        this.listener = listener;
        confirmListener = v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        };
    }
}
