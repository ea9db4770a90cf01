/*
 * Handles a successful invite-code binding for InviteCodeDialog by showing a long toast and
 * dismissing the dialog; the response value is not read.
 */
package app.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import auth.DataObserver;

public final class InviteCodeBindCallback extends DataObserver<Object> {
    public final InviteCodeDialog dialog;

    public InviteCodeBindCallback(InviteCodeDialog dialog, RxAppCompatActivity rxAppCompatActivity) {
        super(rxAppCompatActivity, true);
        this.dialog = dialog;
    }

    @Override // auth.DataObserver
    public void onHandleSuccess(Object obj) {
        ToastUtils.showLong("邀请码绑定成功！");
        this.dialog.dismiss();
    }
}
