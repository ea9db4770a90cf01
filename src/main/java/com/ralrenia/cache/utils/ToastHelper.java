package com.ralrenia.cache.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrenia.cache.PlayerApplication;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String message) {
        Context ctx = context != null ? context.getApplicationContext() : PlayerApplication.appContext;
        if (ctx == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }
}
