/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.cache.listener;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
