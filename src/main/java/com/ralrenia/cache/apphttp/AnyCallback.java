/*
 * Callback that ignores any successful result and shows no error toast.
 */
package com.ralrenia.cache.apphttp;

import http.HttpClient;

public final class AnyCallback extends BeanCallback<Object> {

    public AnyCallback(int kind) {
        super(false);
    }

    @Override
    public void onSuccess(Object data, HttpClient client) {
    }
}
