/*
 * Completes adding a movie to a folder picked in SheetFolderDialog. On success it makes the dialog
 * cancelable again and shows a toast if the dialog is still attached. It then posts a CollectEvent
 * carrying the dialog's movieId, adds one to the folder's local video count, redraws the list and
 * marks the dialog as collected.
 */
package app.dialog;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.utils.ToastHelper;
import com.player.app.R;

import auth.DataObserver;
import org.greenrobot.eventbus.EventBus;

public final class CollectFolderCallback extends DataObserver<Object> {
    public final SheetFolderDialog dialog;
    public final SheetFolder folder;
    public final BaseQuickAdapter adapter;
    public CollectFolderCallback(SheetFolderDialog dialog, Activity activity, SheetFolder sheetFolder, BaseQuickAdapter baseQuickAdapter) {
        super(activity, true);
        this.dialog = dialog;
        this.folder = sheetFolder;
        this.adapter = baseQuickAdapter;
    }

    @Override // auth.DataObserver
    public void onHandleSuccess(Object obj) {
        this.dialog.setCancelable(true);
        // The toast is skipped when the dialog is no longer added, since getString needs an
        // attached fragment.
        if (this.dialog.isAdded()) {
            ToastHelper.show(PlayerApplication.appContext, this.dialog.getString(R.string.collect_success));
        }
        EventBus.getDefault().post(new CollectEvent(this.dialog.movieId, true));
        // The count is changed on the local SheetFolder, so the row shows the new number as soon
        // as notifyDataSetChanged redraws it.
        this.folder.setVideo_num(this.folder.getVideo_num() + 1);
        this.adapter.notifyDataSetChanged();
        this.dialog.collected = true;
    }
}
