/*
 * Both actions work through target. The AI share dialog's host activity supplies the poster to
 * save, and the HomeFragment supplies the context and help strings for the page.
 */
package handler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrenia.cache.R;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.ralrenia.cache.ui.page.mine.NoticeWebViewActivity;

import app.dialog.AiSaveShareDialog;
import saver.ShareImageSaver;

/** Shared click handler: 3 saves the AI share poster, 7 opens the home help page. */
public final class PageClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public PageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            AiSaveShareDialog dialog = (AiSaveShareDialog) target;
            Activity host = DialogActionListener.hostOf(dialog);
            // The dialog is dismissed only from onSuccess, so it stays open when saving does not
            // succeed.
            ShareImageSaver.save(host, ((AIMyShareActivity) host).posterView, new ShareImageSaver.OnSaveListener() {
                @Override
                public void onSuccess() {
                    dialog.dismiss();
                }
            });
            return;
        }
        // Any kind other than 3 takes this path and needs a HomeFragment as target.
        HomeFragment fragment = (HomeFragment) target;
        Intent intent = new Intent(fragment.requireContext(), NoticeWebViewActivity.class);
        // Uses the same title and text extras as the placard page, filled here from the help
        // string resources.
        intent.putExtra("title", fragment.getString(R.string.help));
        intent.putExtra("text", fragment.getString(R.string.help_html));
        fragment.startActivity(intent);
    }
}
