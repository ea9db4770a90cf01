/*
 * kind is fixed at construction and chooses both the action and the type that target is cast to. A
 * target that does not match its kind therefore fails with ClassCastException on click. Folder
 * creation and the share copy work through the dialog's fields and its host activity; the AI pages
 * open through the router or a direct intent.
 */
package handler;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.ui.page.ai.AIMainActivity;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.dialog.AiSaveShareDialog;
import app.dialog.CreateFolderCallback;
import app.dialog.SheetFolderDialog;
import auth.ApiClient;
import lifecycle.LifecycleBinder;
import route.Router;

/** Shared click handler: 5 creates a folder, 6 copies the AI share link, 17 and 19 open AI pages. */
public final class ActionClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5:
                SheetFolderDialog dialog = (SheetFolderDialog) target;
                // A name that is empty after trimming shows a toast and sends no request.
                String title = dialog.titleInput.getText().toString().trim();
                if (title.isEmpty()) {
                    ToastUtils.showShort("请输入收藏夹名称");
                    return;
                }
                // The create call is bound to the dialog's activity, and CreateFolderCallback
                // handles its result.
                LifecycleBinder.bind((RxAppCompatActivity) dialog.activity, ApiClient.getService().createSheetFolder(title))
                        .subscribe(new CreateFolderCallback(dialog, dialog.activity));
                break;
            case 6:
                AiSaveShareDialog share = (AiSaveShareDialog) target;
                ((AIMyShareActivity) DialogActionListener.hostOf(share)).copyLink();
                share.dismiss();
                break;
            case 17:
                Router.navigate("/ai/creationList", "position", 0);
                break;
            default:
                // Any kind other than 5, 6 and 17, including 19, opens AIMainActivity.
                v.getContext().startActivity(new Intent(v.getContext(), AIMainActivity.class));
                break;
        }
    }
}
