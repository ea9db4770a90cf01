/*
 * Shows a fixed-width, centred dialog for changing a nickname. Once the activity exists, it fills
 * the edit field from nickName and attaches a watcher that writes edits back into nickName and
 * toggles the clear icon. It wires cancel to the shared action listener and confirm to
 * confirmListener. Callers set nickName and confirmListener before onActivityCreated runs, because
 * both are read there to set up the views.
 */
package app.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralrenia.cache.dialog.base.BaseDialog;
import com.wrmomojav.app.R;

import navigation.ActivityNavigator;

import handler.DialogActionListener;

public final class ModifyNickNameDialog extends BaseDialog {
    public static final int INITIAL_VALUE = 0;
    public View.OnClickListener confirmListener;
    public String nickName;

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EditText editText = (EditText) findViewById(R.id.et_modify_nick_name);
        // A null nickName shows an empty field, because setText treats null as empty text.
        editText.setText(this.nickName);
        ImageView imageView = (ImageView) findViewById(R.id.iv_del);
        editText.addTextChangedListener(new ClearButtonWatcher(this, imageView));
        findViewById(R.id.tv_cancel).setOnClickListener(new DialogActionListener(4, this));
        // If confirmListener is still null at this point, the confirm view gets no click handler.
        findViewById(R.id.tv_confirm).setOnClickListener(this.confirmListener);
    }

    public boolean canCancel() {
        return false;
    }

    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    public int getLayoutId() {
        return R.layout.dialog_modify_nickname;
    }

    public void setWindowAttributes(Window window) {
        try {
            WindowManager systemService = (WindowManager) getContext().getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            systemService.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Only width and gravity are changed, so the height keeps whatever the window
            // attributes already held.
            attributes.width = ActivityNavigator.dp2px(this.mContext, 300);
            // OR-ing keeps any gravity flags already set on the window.
            attributes.gravity = Gravity.CENTER | attributes.gravity;
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
