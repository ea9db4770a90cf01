/*
 * Handles a successful comment post from CommentInputDialog. It clears the input, shows a toast,
 * posts a SendCommentEvent with the submitted text so subscribers such as CommentDialog can add
 * it, and dismisses the dialog.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.dc.SendCommentEvent;
import com.ralrenia.cache.utils.ToastHelper;

import auth.ProgressObserver;
import org.greenrobot.eventbus.EventBus;

public final class CommentSubmitCallback extends ProgressObserver<Object> {
    public final CommentInputDialog dialog;
    public final String content;
    public CommentSubmitCallback(CommentInputDialog commentInputDialog, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, true);
        this.dialog = commentInputDialog;
        this.content = str;
    }

    public void onSuccess(Object obj) {
        this.dialog.input.setText("");
        ToastHelper.show(CommentInputDialog.contextOf(this.dialog), "提交成功");
        // The event carries the trimmed text that was sent, not the field's content, which was
        // just cleared.
        EventBus.getDefault().post(new SendCommentEvent(this.content));
        this.dialog.dismiss();
    }
}
