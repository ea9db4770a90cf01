/*
 * Callback for AIGiftDialog's gift-claim request. Success posts a refresh event, toasts the
 * claimed count and closes the dialog. onFinish hides loading and resets isRequesting.
 */
package com.ralrenia.cache.ui.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;

import event.AppEvents;

import http.HttpClient;

import popup.AIGiftDialog;

public final class AIGiftDialog$aiGiftGet$1 extends BeanCallback {


    @Override
    public void onFinish() {
        Activity activity = dialog.activity;
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).hideLoading();
        }

        // Resetting the flag when the request ends lets the dialog start another claim.
        dialog.isRequesting = false;
    }


    @Override
    public void onSuccess(Object result, HttpClient client) {
        // postValue delivers the refresh on the main thread whatever thread this callback runs on.
        AppEvents.refreshEvent.postValue(true);
        ToastUtils.showShort("AI" + dialog.giftCount + "使用次数，领取成功！");
        dialog.closeDialog();
    }


    public AIGiftDialog$aiGiftGet$1(AIGiftDialog dialog) {
        super(true);
        this.dialog = dialog;
    }

    public final AIGiftDialog dialog;

}
