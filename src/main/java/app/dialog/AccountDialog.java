/*
 * Shows the channel login name and password as labelled text and as a 200 by 200 QR code, adds the
 * official site line when that info exists, and lets the user save the panel as an image.
 * onActivityCreated binds the views and closes the dialog at once when either credential is empty;
 * otherwise it fills every view and enables saving. onClick handles the close icon and the save
 * button. A successful save stores the isSaveAccount preference flag and dismisses the dialog.
 * setWindowAttributes stretches the window to the full display size.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.utils.PrefsUtils;
import com.wrmomojav.app.R;

import config.ConfigManager;
import media.QrCodeUtils;
import media.StorageHelper;
import navigation.ActivityNavigator;

public final class AccountDialog extends BaseDialog implements View.OnClickListener {

    public LinearLayout qrcodeBg;
    public TextView loginPwdText;
    public TextView loginNameText;
    public ImageView closeButton;
    public ImageView qrcodeImage;
    public TextView officialWebText;
    public Button saveButton;

    /**
     * Reports the dialog as not cancellable to the base dialog.
     */
    @Override
    public final boolean canCancel() {

        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        qrcodeBg = (LinearLayout) findViewById(R.id.ll_qrcode_bg);
        qrcodeImage = (ImageView) findViewById(R.id.iv_qrcode);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        loginNameText = (TextView) findViewById(R.id.tv_login_name);
        loginPwdText = (TextView) findViewById(R.id.tv_login_pwd);
        officialWebText = (TextView) findViewById(R.id.tv_official_web);
        saveButton = (Button) findViewById(R.id.btn_save);

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // While login is still required the close icon is removed, so the close path in onClick
        // cannot be reached and saving is the only dismissal this dialog wires up.
        if (PlayerApplication.Companion.needLogin()) {
            closeButton.setVisibility(View.GONE);
        }
        String loginName = ChannelConfig.getLoginName();
        String loginPwd = ChannelConfig.getLoginPwd();
        // TextUtils.isEmpty treats null and "" alike, so a missing name or password dismisses the
        // dialog before any text or QR code is set. The return stops the rest of the setup from
        // running.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPwd)) {
            super.dismiss();
            return;
        }
        if (PlayerApplication.instance.getOfficialWebInfo() != null) {
            String link = PlayerApplication.instance.getOfficialWebInfo().getLink();
            if (link != null) {
                // Only a query part after the first character is cut, so "abc?d=1" becomes "abc"
                // while "?d=1" (index 0) is shown unchanged. A null link shows the label with
                // nothing after it. With no official web info at all, the text view keeps its
                // layout text.
                if (link.indexOf("?") > 0) {
                    link = link.substring(0, link.indexOf("?"));
                }
            } else {
                link = "";
            }
            officialWebText.setText("官网地址：" + link);
        }
        loginNameText.setText("登录账号：" + loginName);
        loginPwdText.setText("登录密码：" + loginPwd);
        // The name and password are joined with a comma and encoded, then appended to the base
        // URL. The whole string is encoded a second time before being drawn as the bitmap.
        Bitmap codeBitmap = QrCodeUtils.createQrCode(200, 200, ActivityNavigator.encode(ActivityNavigator.getBaseUrl().concat(ActivityNavigator.encode(loginName + "," + loginPwd))));
        qrcodeImage.setImageBitmap(codeBitmap);
        // Save is enabled only once the code is drawn; the early return above leaves the button in
        // its layout state.
        saveButton.setEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_account;
    }

    @Override
    public final void setWindowAttributes(Window window) {
        try {
            // "window" is the value of Context.WINDOW_SERVICE. The metrics give the display's
            // current width and height in pixels, which become the window size.
            WindowManager wm = (WindowManager) getContext().getSystemService("window");
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            // OR-ing in CENTER keeps any gravity bits the window already had.
            params.gravity |= Gravity.CENTER;
            window.setAttributes(params);
        } catch (Exception e) {
            // Failures are only logged, so the window keeps the attributes it had before this
            // call.
            e.printStackTrace();
        }
    }

    @Override
    public final int getDialogStyle() {
        return R.style.update_dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                super.dismiss();
                break;
            case R.id.btn_save:
                Gson gson = ConfigManager.gson;
                // Captures the qrcodeBg layout holding the code and text; the flag is set and the
                // dialog closes only after a successful save.
                StorageHelper.save(requireActivity(), qrcodeBg, success -> {
                    if (success) {
                        PrefsUtils.Companion.put(Boolean.TRUE, "isSaveAccount");
                        super.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Only delegates to the base dismiss, so the super.dismiss() calls above and a plain dismiss()
     * end in the same code.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
