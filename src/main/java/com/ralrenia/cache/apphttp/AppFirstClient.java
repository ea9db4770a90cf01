package com.ralrenia.cache.apphttp;

import http.HttpClient;
import request.RequestConfig;

/** The start-up host: the route chosen by WelcomeEntry.tryHosts. */
public final class AppFirstClient extends HttpClient {
    public static final AppFirstClient INSTANCE = new AppFirstClient();

    private AppFirstClient() {
    }

    /**
     * Reads the same field as AppClient, so both follow the same host.
     */
    @Override
    public String baseUrl() {
        return RequestConfig.baseUrl;
    }
}
