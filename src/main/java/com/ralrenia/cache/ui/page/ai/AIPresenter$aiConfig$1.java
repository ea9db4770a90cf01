/*
 * Callback for the AI config request: it caches the answer in AIPresenter.config and then hands it
 * to the given Kotlin function.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIConfig;

import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Answer of /api/v2/ai/aiConfig; on error the cached config stays. */
public final class AIPresenter$aiConfig$1 extends BeanCallback<AIConfig> {
    public final Function1<? super AIConfig, Unit> callback;

    public AIPresenter$aiConfig$1(Function1<? super AIConfig, Unit> callback) {
        super(false);
        this.callback = callback;
    }

    @Override
    public void onSuccess(AIConfig data, HttpClient client) {
        // The static cache is written first, so code run by the callback already sees the new
        // config.
        AIPresenter.config = data;
        callback.invoke(data);
    }
}
