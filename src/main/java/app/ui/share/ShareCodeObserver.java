/*
 * Reply to submitting a share code. A loading dialog shows during the call, and on success the app
 * shows a toast and closes the input dialog.
 */
package app.ui.share;

import com.ralrenia.cache.utils.ToastHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import auth.DataObserver;

/** Answer of submitting a share code from the AI place. */
public final class ShareCodeObserver extends DataObserver<Object> {
    public final InputShareCodeDialog dialog;

    public ShareCodeObserver(InputShareCodeDialog dialog, RxAppCompatActivity activity) {
        super(activity, true);
        this.dialog = dialog;
    }

    /**
     * Failures fall back to DataObserver's toast, and the dialog stays open so the user can retry.
     */
    @Override
    public void onHandleSuccess(Object data) {
        ToastHelper.show(null, "邀请码提交成功");
        dialog.dismiss();
    }
}
