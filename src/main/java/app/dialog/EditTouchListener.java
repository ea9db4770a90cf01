/*
 * Intercepts touches on the comment dialog's reply field, so a user who must log in is sent to the
 * login page and the field loses focus.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.ralrenia.cache.PlayerApplication;

import route.Router;

public final class EditTouchListener implements View.OnTouchListener {
    public final CommentDetailDialog dialog;

    public EditTouchListener(CommentDetailDialog commentDetailDialog) {
        this.dialog = commentDetailDialog;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CommentDetailDialog commentDetailDialog = this.dialog;
        // touching the reply field without being logged in opens the login page
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            commentDetailDialog.replyEdit.clearFocus();
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal handling
        // of the event.
        return false;
    }
}
