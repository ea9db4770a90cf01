/*
 * kind picks the action and the type that target is cast to. The placard and share actions reach
 * their activities through the dialog's context. hostOf is the helper the other handlers also use
 * to reach the activity behind a dialog.
 */
package handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.mine.NoticeWebViewActivity;

import app.dialog.ModifyNickNameDialog;
import app.dialog.NoticeDialog;
import app.dialog.SaveShareDialog;

/** Shared click handler: 4 cancels the nickname dialog, 5 opens a placard, 6 copies the share link. */
public final class DialogActionListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
                ((ModifyNickNameDialog) target).dismiss();
                break;
            case 5:
                NoticeDialog notice = (NoticeDialog) target;
                // The placard's title and content go as the title and text extras, and the notice
                // dialog closes once the page has been started.
                Intent intent = new Intent(notice.context, NoticeWebViewActivity.class);
                intent.putExtra("title", notice.placard.getTitle());
                intent.putExtra("text", notice.placard.getContent());
                notice.context.startActivity(intent);
                notice.dismiss();
                break;
            // Any kind other than 4 and 5 copies the share link.
            default:
                SaveShareDialog dialog = (SaveShareDialog) target;
                ((MyShareActivity) hostOf(dialog)).copyLink();
                dialog.dismiss();
                break;
        }
    }

    /**
     * Unwraps ContextWrapper layers of the dialog's context until it finds an Activity. If the
     * chain ends on a context that is neither, the final cast throws ClassCastException.
     */
    public static Activity hostOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
