package com.ralrenia.cache.ui.page.ai;

import androidx.fragment.app.Fragment;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIConfig;

import request.RequestManager;

/** AI state shared by the app: the AI config and the AI session, and the open-API config request. */
public final class AIPresenter {
    /** The AI config (loaded at start, cached under "ai_config"); null until known. */
    public static AIConfig config;
    /** The current AI session; null when signed out of the AI service. */
    public static Object session;

    private AIPresenter() {
    }

    /** Requests the user's open-API config from the AI server; the answer goes to callback. */
    public static void openAIConfig(Fragment owner, BeanCallback<?> callback) {
        RequestManager.request(AppAIClient.INSTANCE, owner, "/ai/openapi/v1/config", callback);
    }
}
