package app.dialog;

import android.view.View;

import com.ralrenia.cache.PlayerApplication;

import route.Router;

/** Shared click handler: 4 opens the comment input of the comments sheet (guests go to login). */
public final class DialogClickHandler implements View.OnClickListener {
    private final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Target must be a CommentDialog, or this cast throws ClassCastException.
        CommentDialog dialog = (CommentDialog) target;
        // Guests go to the login route and no input dialog opens.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            return;
        }
        // The child fragment manager makes the input dialog belong to the comment dialog.
        new CommentInputDialog(dialog.videoId, "0").show(dialog.getChildFragmentManager(), "commentInput");
    }
}
