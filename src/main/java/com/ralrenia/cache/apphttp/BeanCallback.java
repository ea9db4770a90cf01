package com.ralrenia.cache.apphttp;

import com.ralrenia.cache.utils.ToastHelper;

import http.HttpClient;

/** Answer of a path request on the main thread; onFinish runs after either outcome. */
public abstract class BeanCallback<T> {
    public final boolean showError;

    public BeanCallback(boolean showError) {
        this.showError = showError;
    }

    public abstract void onSuccess(T data, HttpClient client);

    /**
     * Shows the server message only when showError was true at construction. Subclasses override
     * this to handle codes.
     */
    public void onError(int code, String message, HttpClient client) {
        if (showError) {
            ToastHelper.show(null, message);
        }
    }

    public void onFinish() {
    }
}
