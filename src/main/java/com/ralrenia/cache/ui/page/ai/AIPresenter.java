/*
 * Static holder for the AI config and session shared across screens, plus the call that asks the
 * AI server for its config.
 */
package com.ralrenia.cache.ui.page.ai;

import androidx.fragment.app.Fragment;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIConfig;

import request.RequestManager;

public final class AIPresenter {
    /**
     * Written by AIPresenter$aiConfig$1 on success; null until the first config arrives.
     */
    public static AIConfig config;
    public static Object session;

    private AIPresenter() {
    }

    public static void openAIConfig(Fragment owner, BeanCallback<?> callback) {
        // The request is tied to owner, and the answer goes to whatever callback the caller
        // passes.
        RequestManager.request(AppAIClient.INSTANCE, owner, "/ai/openapi/v1/config", callback);
    }
}
