/*
 * Builds the same bottom share sheet as AiSaveShareDialog, but from the dialog_share_save layout
 * and with different listener classes. It spans the full screen width, is aligned to the bottom,
 * makes the name view visible, and gives each of the three clickable views a listener built with a
 * numeric code and this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wrmomojav.app.R;

import handler.DialogActionListener;
import handler.DismissClickListener;

/**
 * @description：分享
 */
public final class SaveShareDialog extends Dialog {

    public ShareActionListener listener;

    public interface ShareActionListener {
    }

    public SaveShareDialog(Context context) {
        super(context, R.style.friend_dialog);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share_save);

        //设置dialog位置
        WindowManager m = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dm.widthPixels;
        // OR-ing adds bottom alignment to whatever gravity the dialog style already set.
        params.gravity |= Gravity.BOTTOM;
        params.verticalMargin = 0f;

        TextView name = findViewById(R.id.tv_name);
        name.setVisibility(View.VISIBLE);
        // The name view is forced visible before it gets its listener, so its visibility in the
        // layout does not matter.
        name.setOnClickListener(new DialogClickListener(3, this));
        findViewById(R.id.dialog_share_copy).setOnClickListener(new DialogActionListener(6, this));
        findViewById(R.id.dialog_share_save).setOnClickListener(new DismissClickListener(6, this));
    }
}
