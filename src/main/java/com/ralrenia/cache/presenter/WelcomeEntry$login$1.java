/*
 * Callback for the login request, and home of signedIn, the step shared with the guest init
 * callback. signedIn keeps the auth in AuthHolder and saves it as JSON through PrefsUtils under
 * the key from AuthKeyProvider. It then requests CONFIG_PATH with a WelcomeEntry$initConfig$1 that
 * carries the same failure hook. A null auth skips all of this and runs the hook.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.utils.PrefsUtils;

import common.AuthHolder;
import http.GsonHolder;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import provider.AuthKeyProvider;
import request.RequestManager;

/** Answer of /api/member_new/LoginNew: keeps the auth, then requests the system config. */
public final class WelcomeEntry$login$1 extends BeanCallback<Auth> {
    public static final String CONFIG_PATH = "/api/v2/system/config";

    public final Function0<Unit> callback;

    public WelcomeEntry$login$1(Function0<Unit> callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Auth data, HttpClient client) {
        signedIn(data, callback);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        // Unlike the guest init callback, this one runs the base onError first and then the
        // failure hook.
        super.onError(code, message, client);
        callback.invoke();
    }

    static void signedIn(Auth auth, Function0<Unit> onHostFailed) {
        if (auth == null) {
            onHostFailed.invoke();
            return;
        }
        // The auth is set and saved before the config request is sent.
        AuthHolder.auth = auth;
        PrefsUtils.Store.save(GsonHolder.gson.toJson(auth), AuthKeyProvider.authKey());
        RequestManager.request(AppFirstClient.INSTANCE, WelcomeEntry.INSTANCE, CONFIG_PATH,
                new WelcomeEntry$initConfig$1(onHostFailed));
    }
}
