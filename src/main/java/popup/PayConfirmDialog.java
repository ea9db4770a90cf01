/*
 * Passes its text straight to TipDialog, which shows it and handles both buttons.
 */
package popup;

import android.content.Context;

public class PayConfirmDialog extends TipDialog {
    public PayConfirmDialog(Context context, CharSequence html) {
        super(context, html);
    }
}
