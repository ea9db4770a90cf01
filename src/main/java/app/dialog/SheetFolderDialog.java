/*
 * Dialog that either picks a folder for a movie or creates a new folder. The two-argument
 * constructor turns on select mode: the title reads select_folder and folders load from the
 * server. The one-argument constructor starts in create mode, with the notice shown, createButton
 * hidden and the keyboard opened on the title field. Clicks go to handler classes given this
 * dialog. CollectFolderCallback and CreateFolderCallback read and update its fields after their
 * requests complete.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralrenia.cache.adapter.SheetFolderAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.player.app.R;

import auth.ApiClient;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

import handler.ActionClickListener;
import handler.DismissClickListener;
import handler.ListItemClickHandler;

public final class SheetFolderDialog extends BaseDialog {
    public final Activity activity;
    public RecyclerView folderList;
    public View emptyView;
    public SheetFolderAdapter adapter;
    /**
     * Optional; CreateFolderCallback hands it the new folder when not in select mode.
     */
    public FolderSelectListener listener;
    /**
     * Set only by the two-argument constructor; CollectFolderCallback posts it in a CollectEvent.
     */
    public String movieId;
    /**
     * Set to true by CollectFolderCallback after a successful collect.
     */
    public boolean collected;
    /**
     * Decides the title, the notice, createButton, whether folders load at start, and whether
     * CreateFolderCallback reloads the list or closes the dialog.
     */
    public boolean selectMode;
    public View createButton;
    public View noticeView;
    /**
     * Title for a new folder; CreateFolderCallback clears it and hides the keyboard from it.
     */
    public EditText titleInput;

    /**
     * The movieId is later posted in the CollectEvent once a collect succeeds.
     */
    public SheetFolderDialog(Activity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
        this.selectMode = true;
    }

    public SheetFolderDialog(Activity activity) {
        // Create mode: movieId stays null and selectMode stays false.
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mv_des;
    }

    @Override
    public int getDialogStyle() {
        return R.style.friend_dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        // Full display width and half the height plus 150 px; for example, a 2400 px tall display
        // gives 1350.
        lp.height = (dm.heightPixels / 2) + 150;
        // BOTTOM is OR-ed in, so gravity bits already set on the window are kept.
        lp.gravity |= Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.with(this).init();
        this.folderList = (RecyclerView) findViewById(R.id.recyclerView);
        this.emptyView = findViewById(R.id.emptyView);
        View view = findViewById(R.id.iv_cancel);
        this.createButton = findViewById(R.id.tvCreate);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        this.noticeView = findViewById(R.id.ll_notice);
        this.titleInput = (EditText) findViewById(R.id.et_title);
        TextView textView2 = (TextView) findViewById(R.id.bt_create);

        this.adapter = new SheetFolderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.adapter = new SheetFolderAdapter();
        this.folderList.setLayoutManager(linearLayoutManager);
        this.folderList.setAdapter(this.adapter);
        // Cancel goes to DismissClickListener, while the create entry and bt_create go to
        // ClickDispatcher and ActionClickListener, each given this dialog.
        view.setOnClickListener(new DismissClickListener(2, this));
        this.createButton.setOnClickListener(new com.ralrenia.cache.base.ClickDispatcher(1, this));
        textView2.setOnClickListener(new ActionClickListener(5, this));
        // Create mode also shows the notice straight away; CreateFolderCallback hides it again
        // after a folder is made.
        if (this.selectMode) {
            textView.setText(R.string.select_folder);
        } else {
            textView.setText(R.string.create_folder);
            noticeView.setVisibility(View.VISIBLE);
        }
        // Item taps go to ListItemClickHandler with this dialog.
        this.adapter.setOnItemClickListener(new ListItemClickHandler(1, this));
        // Only select mode fetches folders; create mode hides createButton and opens the keyboard
        // instead.
        if (this.selectMode) {
            loadFolders();
        } else {
            this.createButton.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(this.titleInput);
        }
    }

    /**
     * Called at start in select mode and by CreateFolderCallback after a folder is made, so a new
     * folder appears without reopening the dialog.
     */
    public void loadFolders() {
        Observable<BaseEntity<SheetFolderList>> folders = ApiClient.getService().getSheetFolders();
        // activity must be an RxAppCompatActivity for the lifecycle bind cast.
        LifecycleBinder.bind((RxAppCompatActivity) this.activity, folders)
                .subscribe(new auth.DataObserver(this.activity, false) {
                    @Override // auth.DataObserver
                    public void onHandleSuccess(Object obj) {
                        SheetFolderList sheetFolderList = (SheetFolderList) obj;
                        // An empty result only shows emptyView and leaves the adapter's previous
                        // data in place; folders hide emptyView again.
                        if (sheetFolderList.getList().isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            adapter.setNewData(sheetFolderList.getList());
                        }
                    }

                    @Override // auth.DataObserver
                    public void onError(Throwable th) {
                        // On failure only the adapter's empty layout is set; emptyView keeps its
                        // current visibility.
                        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_activity_two, folderList, false));
                    }
                });
    }

    /**
     * Receives the folder just created when the dialog is not in select mode.
     */
    public interface FolderSelectListener {
        void onFolderSelected(SheetFolder sheetFolder);
    }
}
