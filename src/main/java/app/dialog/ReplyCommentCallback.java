/*
 * Reply to posting a comment reply. On success it clears and unfocuses the input and reloads the
 * reply list of the detail dialog from its first page. Failures use DataObserver's default toast.
 */
package app.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralrenia.cache.utils.ToastHelper;

import auth.DataObserver;

public final class ReplyCommentCallback extends DataObserver<Object> {
    public final CommentDetailDialog dialog;

    public ReplyCommentCallback(CommentDetailDialog dialog, Activity activity, String text) {
        // Passing true shows a loading dialog while the reply is posted.
        super(activity, true);
        this.dialog = dialog;
    }

    @Override
    public void onHandleSuccess(Object data) {
        ToastHelper.show(null, "回复成功");
        // The input may be absent, so clearing the text and hiding the keyboard are skipped in
        // that case.
        if (dialog.replyEdit != null) {
            dialog.replyEdit.setText("");
            KeyboardUtils.hideSoftInput(dialog.replyEdit);
        }
        // The page index is reset before the reload, so the list restarts at page 1 and shows the
        // new reply.
        dialog.pageIndex = 1;
        dialog.loadReplies();
    }
}
