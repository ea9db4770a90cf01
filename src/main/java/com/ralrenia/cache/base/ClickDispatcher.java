/*
 * Click listener that treats target as a SheetFolderDialog: it shows the dialog's notice view,
 * focuses the title field and opens the keyboard for that field.
 */
package com.ralrenia.cache.base;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

import app.dialog.SheetFolderDialog;

/** Shared click handler: 1 switches the folder sheet to creating a new folder. */
public final class ClickDispatcher implements View.OnClickListener {
    private final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // target must be a SheetFolderDialog, or this cast throws ClassCastException.
        SheetFolderDialog dialog = (SheetFolderDialog) target;
        dialog.noticeView.setVisibility(View.VISIBLE);
        // Focus comes first because the soft keyboard opens for the focused field.
        dialog.titleInput.requestFocus();
        KeyboardUtils.showSoftInput(dialog.titleInput);
    }
}
