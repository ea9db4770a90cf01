/*
 * Shows a share poster with a QR code and the promo link from PlayerApplication, plus copy and
 * save actions. Subclasses change the title, the dialog and the option handling by overriding
 * titleId, createShareDialog and onOption.
 */
package com.ralrenia.cache.ui.page.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.PromoLink;
import com.ralrenia.cache.utils.ToastHelper;

import app.dialog.SaveShareDialog;
import app.ui.share.ActionRouter;
import media.QrCodeUtils;

public class MyShareActivity extends TitledActivity {
    public Dialog dialog;
    public View posterView;
    /**
     * Starts empty, so the link text and the clipboard copy still work when no promo link is
     * available.
     */
    public String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_share, setTitled(getString(titleId())), true);
        posterView = findViewById(R.id.ll_poster);
        PromoLink promo = PlayerApplication.instance.getOfficialWebInfo();
        // Without a promo link, the QR image stays as the layout defines it and the empty link is
        // shown.
        if (promo != null && promo.getLink() != null) {
            link = promo.getLink();
            ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(QrCodeUtils.createQrCode(200, 200, link));
        }
        ((TextView) findViewById(R.id.tv_link)).setText(link);
        findViewById(R.id.dialog_share_copy).setOnClickListener(this::onOption);
        findViewById(R.id.dialog_share_save).setOnClickListener(this::onOption);
        // A new dialog is built on each tap and kept in the dialog field.
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            dialog = createShareDialog();
            dialog.show();
        });
    }

    protected int titleId() {
        return R.string.share_title;
    }

    protected Dialog createShareDialog() {
        return new SaveShareDialog(this);
    }

    protected void onOption(View option) {
        // The base handling routes by the tapped view's label text, so every option view must be a
        // TextView.
        new ActionRouter(0, this).onOptionSelected(((TextView) option).getText().toString());
    }

    public void copyLink() {
        ClipboardUtils.copyText(link);
        ToastHelper.show(this, getString(R.string.share_copied));
    }
}
