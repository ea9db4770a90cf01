/*
 * Keeps the nickname dialog's stored text and its clear icon in step with the edit field. Each
 * text change shows the icon only while the field holds text, and after each edit the dialog's
 * nickName receives the full current string.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class ClearButtonWatcher implements TextWatcher {
    public final ModifyNickNameDialog dialog;

    public final ImageView clearButton;

    public ClearButtonWatcher(ModifyNickNameDialog modifyNickNameDialog, ImageView imageView) {
        this.dialog = modifyNickNameDialog;
        this.clearButton = imageView;
    }

    public final void afterTextChanged(Editable editable) {
        // The whole value is replaced on every edit, so an emptied field leaves an empty string in
        // nickName rather than null.
        this.dialog.nickName = editable.toString();
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // the clear button follows the text as it is after this change
        this.clearButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
    }
}
