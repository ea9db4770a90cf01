/*
 * Hosts a non-cancelable confirm dialog. Confirming starts WelComeActivity in a fresh task, and
 * any dismissal finishes this activity.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.content.Intent;
import android.os.Bundle;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.ui.page.main.WelComeActivity;

import popup.ConfirmDialog;

/** After a server switch: confirm restarts the app from the start screen. */
public class RestartAppDialogActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.restart_msg), () ->
                startActivity(new Intent(this, WelComeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)));
        dialog.setCancelable(false);
        // Finishes this host however the dialog closes, so no blank activity stays behind.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
