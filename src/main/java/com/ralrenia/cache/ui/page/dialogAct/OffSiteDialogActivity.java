/*
 * Shows a non-cancelable confirm dialog with the intent's "msg" text, or a default text when it is
 * absent. It counts down five seconds on the confirm button and runs the same router confirm when
 * the time runs out.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;

import app.ui.share.ActionRouter;
import popup.ConfirmDialog;

/** Tells the user the account signed in elsewhere; confirm or the countdown closes it. */
public class OffSiteDialogActivity extends AppActivity {
    private static final int SECONDS = 5;
    public CountDownTimer countDownTimer;
    public ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("msg");
        ActionRouter router = new ActionRouter(13, this);
        dialog = new ConfirmDialog(this, msg != null ? msg : getString(R.string.off_site_msg), router);
        dialog.setCancelable(false);
        dialog.show();
        // Ticks every second; onFinish fires after SECONDS * 1000 ms.
        countDownTimer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds the remaining milliseconds up to whole seconds: 4998 ms shows 5 and 999
                // ms shows 1, so the label never reads 0 while time remains.
                dialog.setConfirmText(getString(R.string.off_site_confirm, (left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Expiry acts as if the user had pressed confirm.
                router.onConfirm();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot route after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
