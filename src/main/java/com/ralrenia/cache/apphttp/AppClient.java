/*
 * Singleton client for the main API. baseUrl reads RequestConfig.baseUrl on every call, and
 * request sends the path and params as a POST, passing owner and callback through.
 */
package com.ralrenia.cache.apphttp;

import java.util.Map;

import http.HttpClient;
import request.RequestConfig;

/** The main API host (same route as AppFirstClient). */
public final class AppClient extends HttpClient {
    public static final AppClient INSTANCE = new AppClient();

    private AppClient() {
    }

    @Override
    public String baseUrl() {
        return RequestConfig.baseUrl;
    }

    public void request(Object owner, String path, Map<String, String> params, BeanCallback<?> callback) {
        post(owner, path, params, callback);
    }
}
