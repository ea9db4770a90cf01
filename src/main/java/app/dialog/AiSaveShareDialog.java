/*
 * Shows a full-width share sheet at the bottom of the screen, built from the dialog_share_save_ai
 * layout. It makes the name view visible and gives each of its three clickable views a listener
 * object built with a numeric code and this dialog.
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

import com.ralrenia.cache.base.ViewClickListener;
import com.wrmomojav.app.R;

import handler.ActionClickListener;
import handler.PageClickListener;

/**
 * @description：分享
 */
public final class AiSaveShareDialog extends Dialog {
    public AiShareActionListener listener;

    public AiSaveShareDialog(Context context) {
        super(context, R.style.friend_dialog);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share_save_ai);

        //设置dialog位置
        WindowManager m = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the display's full pixel width from the default display metrics, so the sheet
        // spans the screen edge to edge.
        params.width = dm.widthPixels;
        // OR-ing adds bottom alignment and keeps any gravity flags the dialog style already set.
        params.gravity |= Gravity.BOTTOM;
        params.verticalMargin = 0f;

        TextView name = findViewById(R.id.tv_name);
        // The name view is forced visible before it gets its listener, so its visibility in the
        // layout does not matter.
        name.setVisibility(View.VISIBLE);
        name.setOnClickListener(new ViewClickListener(4, this));
        findViewById(R.id.dialog_share_copy).setOnClickListener(new ActionClickListener(6, this));
        findViewById(R.id.dialog_share_save).setOnClickListener(new PageClickListener(3, this));
    }

    public interface AiShareActionListener {
    }
}
