/*
 * HttpClient singleton for the AI host; baseUrl asks AiHostRoute each time it is called.
 */
package com.ralrenia.cache.apphttp;

import http.HttpClient;
import route.AiHostRoute;

/** The AI host chosen from /api/v2.ai/getApiUrls. */
public final class AppAIClient extends HttpClient {
    public static final AppAIClient INSTANCE = new AppAIClient();

    private AppAIClient() {
    }

    @Override
    public String baseUrl() {
        return AiHostRoute.baseUrl();
    }
}
