package com.ralrenia.cache.ui.ai.vip;

import com.ralrenia.cache.apphttp.BeanCallback;

import http.HttpClient;

/** Answer of /ai/openapi/pay/v1/prompt: the tips text shown in the pay dialog. */
public final class AIVipFragment$getTips$1 extends BeanCallback<String> {
    public final AIVipFragment fragment;

    public AIVipFragment$getTips$1(AIVipFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, HttpClient client) {
        // A null tip becomes "", so tips is never null after a success.
        fragment.tips = data == null ? "" : data;
    }
}
