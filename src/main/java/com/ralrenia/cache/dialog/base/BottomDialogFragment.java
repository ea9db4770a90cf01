/*
 * Shows a Material bottom sheet that opens fully expanded at screen height on a transparent
 * container, and dismisses itself when it reaches the collapsed state. onCreate applies the
 * bottomDialog style, and onStart sizes the sheet and attaches the collapse listener each time the
 * dialog starts. show removes this fragment before adding it again. Subclasses supply the content,
 * and the public fields expose the sheet view, its behaviour and the current callback.
 */
package com.ralrenia.cache.dialog.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R;

import java.util.ArrayList;

public class BottomDialogFragment extends BottomSheetDialogFragment {

    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    public FrameLayout bottomSheetLayout;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialog);
        setCancelable(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog returns a BottomSheetDialog because BottomSheetDialogFragment creates one;
        // design_bottom_sheet is the Material library's id for the sheet container.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        bottomSheetLayout = (FrameLayout) dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            // The sheet is made as tall as the display, its peek height is set to the same value,
            // and its state is forced to expanded, so it opens at full height.
            layoutParams.height = getScreenHeight();  //设置最大高度
            bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
            bottomSheetLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);//初始化BottomSheetBehavior
            bottomSheetBehavior.setPeekHeight(getScreenHeight());     //初始化高度
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED); //初始为展开状态
        }

        // Each onStart replaces the callback the previous one added, so only one is registered.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet reaches the collapsed state, for example after a downward drag,
                // the whole dialog is closed instead of being left peeking.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss();
                }
            }
        };
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback); // 为BottomSheet设置回调
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // The remove is committed before super.show commits its own add, so the two run in
            // that order; any exception, such as committing after state has been saved, is only
            // printed and the dialog is not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the display height in pixels from the fragment's resources, which requires the
     * fragment to be attached, since getResources throws otherwise.
     */
    public int getScreenHeight() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }
}
