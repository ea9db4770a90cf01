/*
 * Handles a successful folder creation from SheetFolderDialog: shows a toast, hides the keyboard,
 * hides the notice and clears the title field. In select mode the dialog stays open and reloads
 * its folder list so the new folder appears. Otherwise the created SheetFolder goes to the
 * optional listener and the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.utils.ToastHelper;

import auth.DataObserver;

public final class CreateFolderCallback extends DataObserver {
    public final SheetFolderDialog dialog;
    public CreateFolderCallback(SheetFolderDialog dialog, Activity activity) {
        super(activity, true);
        this.dialog = dialog;
    }

    @Override // auth.DataObserver
    public void onHandleSuccess(Object obj) {
        SheetFolder sheetFolder = (SheetFolder) obj;
        ToastHelper.show(PlayerApplication.appContext, "创建成功");
        KeyboardUtils.hideSoftInput(this.dialog.titleInput);
        this.dialog.noticeView.setVisibility(View.GONE);
        this.dialog.titleInput.setText("");
        if (this.dialog.selectMode) {
            this.dialog.loadFolders();
            return;
        }
        SheetFolderDialog.FolderSelectListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onFolderSelected(sheetFolder);
        }
        this.dialog.dismiss();
    }
}
