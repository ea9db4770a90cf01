/*
 * Callback for the guest init request. A result goes to the signedIn step shared with the login
 * callback, and an error invokes the host retry directly.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.Auth;

import http.HttpClient;

/** Answer of /api/app/init_userinfo (device guest); on failure the next host is tried. */
public final class WelcomeEntry$initUser$1 extends BeanCallback<Auth> {
    public final WelcomeEntry$hostsCallback callback;

    public WelcomeEntry$initUser$1(WelcomeEntry$hostsCallback callback) {
        super(false);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Auth data, HttpClient client) {
        // signedIn also runs the retry when data is null.
        WelcomeEntry$login$1.signedIn(data, callback);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        callback.invoke();
    }
}
