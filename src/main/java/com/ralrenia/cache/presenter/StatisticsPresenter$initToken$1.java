/*
 * Callback for the behaviour token request: on success it stores the token in SocketManager and
 * opens the socket connection; on error it clears SocketManager.tokenRequested so a later config
 * load can request the token again.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIToken;

import http.HttpClient;

import app.route.SocketManager;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsPresenter$initToken$1 extends BeanCallback {

    public StatisticsPresenter$initToken$1() {
        super(false);
    }

    @Override
    public final void onSuccess(Object data, HttpClient client) {
        AIToken token = (AIToken) data;
        Intrinsics.checkNotNullParameter(token, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        SocketManager.token = token.getToken();
        SocketManager.connect();
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        SocketManager.tokenRequested = false;
    }
}
