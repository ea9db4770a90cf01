/*
 * Full-width dialog at the bottom of the screen with two option rows and a cancel row; type picks
 * the labels: 1 shows the two sex options, 2 shows take photo and album, and any other value shows
 * take video and album. Clicking an option passes its displayed text to listener, and cancel
 * dismisses. With listener left null, the option rows do nothing.
 */
package com.ralrenia.cache.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R;

/**
 * Single setting dialog.
 */
public final class SettingDialog extends Dialog implements View.OnClickListener {

    public final int type;
    /**
     * Value 0 falls to the else branch in onCreate, giving take video and album.
     */
    public static final int DEFAULT_TYPE = 0;
    public final Context context;

    public interface OnOptionSelectedListener {
        void onOptionSelected(String option);
    }

    /**
     * Receives the clicked row's text rather than an id, so a receiver that compares strings
     * depends on the current locale's string resources.
     */
    public OnOptionSelectedListener listener;

    public SettingDialog(Context context, int type) {
        super(context, R.style.friend_dialog);
        this.context = context;
        this.type = type;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Width is set to the full display width in pixels and BOTTOM is added to the gravity, so
        // the dialog runs along the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels;

        lp.gravity |= Gravity.BOTTOM;
        lp.verticalMargin = 0;

        TextView tvChooseCamera = findViewById(R.id.tv_camera);
        TextView tvChooseAlbum = findViewById(R.id.tv_choose_album);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(v -> dismiss());
        tvChooseCamera.setOnClickListener(this);
        tvChooseAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        if (type == 1) {
            tvChooseCamera.setText(context.getString(R.string.sex_male));
            tvChooseAlbum.setText(context.getString(R.string.sex_fmale));
        } else {
            // For type 2 the first row reads take photo; for 0, or any value other than 1 and 2,
            // it reads take video.
            tvChooseCamera.setText(context.getString(type == 2 ? R.string.take_photo : R.string.take_video));
            tvChooseAlbum.setText(context.getString(R.string.select_album));
        }
    }

    @Override
    public final void onClick(View v) {
        // Each view given this listener is a TextView, so the cast holds; the cancel row is
        // matched by id first, so its text never reaches the listener.
        TextView tv = (TextView) v;
        String title = tv.getText().toString();
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (listener != null) {
            listener.onOptionSelected(title);
        }
    }
}
