/*
 * kind chooses the action and the type that target is cast to. Selection state lives in the
 * dialogs' public fields, which this handler reads and writes directly.
 */
package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.RechargeListData;
import com.ralrenia.cache.bean.SheetFolder;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.dialog.CollectFolderCallback;
import app.dialog.PayTypeDialog;
import app.dialog.SheetFolderDialog;
import auth.ApiClient;
import lifecycle.LifecycleBinder;
import route.Router;

/** Shared item-click handler: 0 picks a pay type, 1 collects into a folder, 4 opens a movie. */
public final class ListItemClickHandler implements BaseQuickAdapter.OnItemClickListener {
    private final int kind;
    private final Object target;

    public ListItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                PayTypeDialog pay = (PayTypeDialog) target;
                // Keeps a single checked row. The previous choice is unchecked only when its index
                // is valid (not, for example, -1 before the first pick). The tapped row is then
                // checked and the whole list is redrawn.
                if (pay.selectedIndex >= 0 && pay.selectedIndex < pay.rechargeList.size()) {
                    pay.rechargeList.get(pay.selectedIndex).setChecked(false);
                }
                RechargeListData chosen = pay.rechargeList.get(position);
                chosen.setChecked(true);
                pay.selectedIndex = position;
                adapter.notifyDataSetChanged();
                break;
            case 1:
                SheetFolderDialog dialog = (SheetFolderDialog) target;
                SheetFolder folder = (SheetFolder) adapter.getItem(position);
                if (folder == null) {
                    return;
                }
                // Without selectMode, the folder is handed to the listener if one is set, and the
                // dialog closes without any request.
                if (!dialog.selectMode) {
                    if (dialog.listener != null) {
                        dialog.listener.onFolderSelected(folder);
                    }
                    dialog.dismiss();
                    return;
                }
                // The dialog cannot be cancelled while the collect request runs.
                // CollectFolderCallback receives the folder and the adapter it needs to update.
                dialog.setCancelable(false);
                LifecycleBinder.bind((RxAppCompatActivity) dialog.activity, ApiClient.getService().collectToSheet(folder.getId(), dialog.movieId))
                        .subscribe(new CollectFolderCallback(dialog, dialog.activity, folder, adapter));
                break;
            // Any kind other than 0 and 1 opens the player for the tapped movie; a null item is
            // ignored.
            default:
                Movies movie = (Movies) adapter.getItem(position);
                if (movie != null) {
                    Router.navigate("/movie/player", "movieId", movie.getId());
                }
                break;
        }
    }
}
