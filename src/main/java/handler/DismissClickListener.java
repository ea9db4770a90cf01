/*
 * For kind 6, the poster view comes from the MyShareActivity behind the dialog and ShareImageSaver
 * writes it out. Other kinds need only a DialogFragment as target.
 */
package handler;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ralrenia.cache.ui.page.mine.MyShareActivity;

import app.dialog.SaveShareDialog;
import saver.ShareImageSaver;

/** Shared click handler: 2 and 3 close their dialog, 6 saves the share poster. */
public final class DismissClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 6 only dismisses.
        if (kind != 6) {
            ((DialogFragment) target).dismiss();
            return;
        }
        SaveShareDialog dialog = (SaveShareDialog) target;
        Activity host = DialogActionListener.hostOf(dialog);
        // The dialog closes only from onSuccess, so it stays open if the save does not succeed.
        ShareImageSaver.save(host, ((MyShareActivity) host).posterView, new ShareImageSaver.OnSaveListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
            }
        });
    }
}
