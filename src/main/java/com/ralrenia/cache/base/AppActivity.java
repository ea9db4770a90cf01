package com.ralrenia.cache.base;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import widget.LoadingDialog;

/** Activity with a shared loading indicator. */
public abstract class AppActivity extends RxAppCompatActivity {
    public LoadingDialog loadingDialog;

    public void showLoading() {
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
        hideLoading();
        super.onDestroy();
    }
}
