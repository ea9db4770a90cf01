/*
 * Base activity that provides a page with a back button and a title, plus one reusable loading
 * dialog.
 */
package com.ralrenia.cache.base;

import android.widget.TextView;

import com.ralrenia.cache.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import widget.LoadingDialog;

public abstract class AppActivity extends RxAppCompatActivity {
    public LoadingDialog loadingDialog;

    protected void setPage(CharSequence title) {
        // This replaces the content view, so subclasses call it before looking up their own views.
        setContentView(R.layout.activity_page);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void showLoading() {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive its activity's window.
        hideLoading();
        super.onDestroy();
    }
}
