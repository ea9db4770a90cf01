/*
 * Reuses the share screen with its own title and save dialog. Choosing the save option stores the
 * poster view through ShareImageSaver with an ActionRouter as the callback, and any other option
 * copies the link instead of going through the base label routing.
 */
package com.ralrenia.cache.ui.page.mine;

import android.app.Dialog;
import android.view.View;

import com.ralrenia.cache.R;

import app.dialog.AiSaveShareDialog;
import app.ui.share.ActionRouter;
import saver.ShareImageSaver;

/** The AI share page ("/ai/app/share"); a saved poster closes it. */
public class AIMyShareActivity extends MyShareActivity {

    @Override
    protected int titleId() {
        return R.string.ai_share_title;
    }

    @Override
    protected Dialog createShareDialog() {
        return new AiSaveShareDialog(this);
    }

    @Override
    protected void onOption(View option) {
        if (option.getId() == R.id.dialog_share_save) {
            ShareImageSaver.save(this, posterView, new ActionRouter(0, this));
        } else {
            copyLink();
        }
    }
}
