/*
 * Shows a tip that the movie needs a membership before it can be downloaded. The confirm button
 * opens the recharge page.
 */
package helper;

import android.content.Context;

import callback.DialogAction;
import kotlin.Unit;
import popup.TipDialog;
import route.Router;

public final class VipPrompt {
    private VipPrompt() {
    }

    public static void show(Context context) {
        TipDialog dialog = new TipDialog(context, "该影片需开通会员后才能下载");
        dialog.show();
        dialog.setConfirmText("立即开通");
        dialog.confirmListener = new DialogAction(() -> {
            Router.navigate("/pay/rechargeGold");
            // Returns Unit, as the Kotlin function passed to DialogAction must.
            return Unit.INSTANCE;
        }, 8, dialog);
    }
}
