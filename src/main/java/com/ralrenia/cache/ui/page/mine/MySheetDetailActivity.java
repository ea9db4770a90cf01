/*
 * Lists the user's video folders as chips, with the selected folder's videos below them. onCreate
 * loads the folder list, and showFolders builds the chips, picks the folder from the "sheetId"
 * extra or falls back to the first one, and calls loadVideos to fill the adapter. An editing flag,
 * toggled by the edit button, switches item taps from opening a video to toggling its check mark
 * and shows the delete button. Deletion asks for confirmation through a ConfirmDialog routed by an
 * ActionRouter. Every request goes through load, which binds it to this activity's lifecycle.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import popup.ConfirmDialog;

/** My folders ("/my/mySheetFolder"): pick a folder, open its videos, or remove checked ones. */
public class MySheetDetailActivity extends TitledActivity {
    public BaseQuickAdapter<SheetDetail.VideoSheet, BaseViewHolder> adapter;
    /**
     * Id of the selected folder; it may stay null until showFolders picks one.
     */
    public String sheetId;
    /**
     * When true, rows show checkboxes and taps toggle selection instead of opening the video.
     */
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_sheet_detail, setTitled(getString(R.string.sheet_title)), true);
        sheetId = getIntent().getStringExtra("sheetId");
        adapter = new BaseQuickAdapter<SheetDetail.VideoSheet, BaseViewHolder>(R.layout.item_sheet_video) {
            @Override
            protected void convert(BaseViewHolder helper, SheetDetail.VideoSheet item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // Checkbox visibility follows the editing flag, which is why toggling edit calls
                // notifyDataSetChanged.
                helper.getView(R.id.cb_check).setVisibility(editing ? View.VISIBLE : View.GONE);
                ((android.widget.CheckBox) helper.getView(R.id.cb_check)).setChecked(item.isCheck());
                ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getCover());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            SheetDetail.VideoSheet video = adapter.getItem(position);
            if (!editing) {
                MoviesDetailActivity.start(video.getId());
                return;
            }
            // Only the item's flag is flipped and that single row redrawn; no request is made
            // until delete is confirmed.
            video.setCheck(!video.isCheck());
            adapter.notifyItemChanged(position);
        });
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.empty_activity_two, list);
        list.setAdapter(adapter);
        TextView edit = findViewById(R.id.tv_edit);
        edit.setOnClickListener(v -> {
            editing = !editing;
            edit.setText(editing ? R.string.sheet_done : R.string.sheet_edit);
            findViewById(R.id.tv_delete).setVisibility(editing ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_delete).setOnClickListener(v ->
                new ConfirmDialog(this, getString(R.string.sheet_delete_confirm), new ActionRouter(0, this)).show());
        load(ApiClient.getService().getSheetFolders(), this::showFolders);
    }

    private void showFolders(SheetFolderList folders) {
        ChipGroup group = findViewById(R.id.cg_folders);
        // A null response or null list leaves the chip group empty, and no videos are loaded.
        if (folders == null || folders.getList() == null) {
            return;
        }
        for (SheetFolder folder : folders.getList()) {
            Chip chip = new Chip(this);
            chip.setText(getString(R.string.sheet_folder, folder.getTitle(), folder.getVideo_num()));
            chip.setCheckable(true);
            // Objects.equals compares safely when either the folder id or sheetId is null.
            chip.setChecked(java.util.Objects.equals(folder.getId(), sheetId));
            chip.setOnClickListener(v -> {
                // Tapping a chip switches the selected folder and reloads, which replaces the
                // adapter data with that folder's videos.
                sheetId = folder.getId();
                loadVideos();
            });
            group.addView(chip);
        }
        // Falls back to the first folder only when no id came with the intent. An id that matches
        // no folder leaves every chip unchecked, but that id is still loaded.
        if (sheetId == null && !folders.getList().isEmpty()) {
            sheetId = folders.getList().get(0).getId();
            ((Chip) group.getChildAt(0)).setChecked(true);
        }
        loadVideos();
    }

    /**
     * Does nothing while sheetId is null, for example when the folder list came back empty. A null
     * detail clears the list.
     */
    public void loadVideos() {
        if (sheetId != null) {
            load(ApiClient.getService().getSheetDetail(sheetId), detail -> adapter.setNewData(detail == null ? null : detail.getList()));
        }
    }

    /**
     * Exceptions thrown by the success handler are reported through onHandleError with the
     * exception's message, so a failing UI update does not escape the observer.
     */
    private <T> void load(Observable<BaseEntity<T>> call, io.reactivex.functions.Consumer<T> then) {
        LifecycleBinder.bind(this, call).subscribe(new DataObserver<T>(this, true) {
            @Override
            public void onHandleSuccess(T data) {
                try {
                    then.accept(data);
                } catch (Exception e) {
                    onHandleError(e.getMessage());
                }
            }
        });
    }
}
