package com.ralrenia.cache.apphttp;

import http.HttpClient;

/** Callback for requests whose answer is not used (statistics); errors stay silent. */
public final class AnyCallback extends BeanCallback<Object> {
    public final int kind;

    public AnyCallback(int kind) {
        super(false);
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data, HttpClient client) {
    }
}
