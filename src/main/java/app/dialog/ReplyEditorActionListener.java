/*
 * Handles the editor action of the reply field in the comment detail dialog. A send action or the
 * enter key does one of three things: it opens the login page, shows a toast when the field is
 * empty, or posts the reply. Posting first sends a comment-statistics message over the socket. It
 * then calls the reply API with the movie id, the parent comment's id and the text, bound to the
 * hosting activity's lifecycle.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.utils.ToastHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.wrmomojav.app.R;

import app.route.SocketManager;
import auth.ApiClient;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import route.Router;

public final class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentDetailDialog dialog;

    public ReplyEditorActionListener(CommentDetailDialog commentDetailDialog) {
        this.dialog = commentDetailDialog;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        CommentDetailDialog commentDetailDialog = this.dialog;
        // IME "send" action or the enter key posts the reply; of a key only its down event counts
        if ((actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            if (PlayerApplication.Companion.needLogin()) {
                Router.navigate("/app/login");
            } else {
                String text = commentDetailDialog.replyEdit.getText().toString();
                // This context is cast below to RxAppCompatActivity and to Activity, so the dialog
                // must be hosted by such an activity or the send path throws ClassCastException.
                Context context = commentDetailDialog.context;
                if (TextUtils.isEmpty(text)) {
                    ToastHelper.show(context, commentDetailDialog.getString(R.string.edit_empty_tips));
                } else {
                    SocketManager.INSTANCE.send(StatisticsBean.Companion.commentVideo(commentDetailDialog.movieId, text).toJson());
                    // The comment id is turned into a string by concatenating an empty string, so
                    // 42 becomes "42".
                    Observable<BaseEntity<Object>> request = ApiClient.getService().replyComment(commentDetailDialog.movieId, commentDetailDialog.comment.getId() + "", text);
                    LifecycleBinder.bind((RxAppCompatActivity) context, request).subscribe(new ReplyCommentCallback(commentDetailDialog, (Activity) context, text));
                }
            }
            // Every matching action is reported as handled, including the login and empty-text
            // cases, so the keyboard does not apply its default behaviour as well.
            handled = true;
        } else {
            // Other actions, and enter key releases, are left to the default handling.
            handled = false;
        }
        return handled;
    }
}
