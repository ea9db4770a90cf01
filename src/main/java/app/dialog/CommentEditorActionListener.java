/*
 * Forwards the input field's editor actions to CommentInputDialog.submitComment with the action
 * id, returning whether the action was consumed; the TextView and KeyEvent are not used.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentInputDialog dialog;

    public CommentEditorActionListener(CommentInputDialog commentInputDialog) {
        this.dialog = commentInputDialog;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return CommentInputDialog.submitComment(this.dialog, i);
    }
}
