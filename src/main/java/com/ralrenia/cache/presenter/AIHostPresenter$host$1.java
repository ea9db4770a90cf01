/*
 * Handles the response to the AI host-list request. On success it splits the returned
 * comma-separated string into AiHostRoute's host and backup lists and passes the callback to
 * AiHostRoute.setHosts. On failure it repeats the same request while the shared retry counter
 * stays below 2, then removes the stored AI host keys and invokes the callback directly.
 */
package com.ralrenia.cache.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.dc.MarqueeData;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import http.HttpClient;

import java.util.List;

import lists.ListUtils;

import marquee.MarqueeHolder;

import kotlin.Unit;

import request.RequestManager;

import route.AiHostRoute;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AIHostPresenter$host$1 extends BeanCallback {

    public final Function0<Unit> callback;

    public AIHostPresenter$host$1(Function0<Unit> callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data, HttpClient client) {
        String host = (String) data;
        Intrinsics.checkNotNullParameter(host, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // Both lists are cleared first so a repeated success replaces rather than appends; for
        // "a.com,b.com" each list becomes [a.com, b.com], and entries are not trimmed.
        AiHostRoute.hostList.clear();
        AiHostRoute.backupList.clear();
        List hosts = ListUtils.toList(CollectionsKt.toMutableList(StringsKt.split(host, new String[]{","}, false, 0)));
        AiHostRoute.hostList.addAll(hosts);
        AiHostRoute.backupList.addAll(hosts);
        AiHostRoute.setHosts(this.callback);
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        String logStr = "=== ai onError === ".concat(message);
        Intrinsics.checkNotNullParameter(logStr, "logStr");
        // retryCount is static on AiHostRoute and is not reset here, so it counts failures across
        // requests: the first failure (count 1) retries with a new callback, and the second (count
        // 2) gives up.
        int retries = ++AiHostRoute.retryCount;
        if (retries < 2) {
            AiHostRoute route = AiHostRoute.INSTANCE;
            Intrinsics.checkNotNullParameter(this.callback, "callback");
            AIHostPresenter$host$1 retry = new AIHostPresenter$host$1(this.callback);
            RequestManager.request(AppFirstClient.INSTANCE, route, "/api/v2.ai/getApiUrls", retry);
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            // Both AI host keys are removed before the callback is invoked, so the caller goes on
            // with no AI host stored.
            SPUtils.getInstance().remove("ai_original_host", false);
            SPUtils.getInstance().remove("ai_dns_host", false);
            this.callback.invoke();
        }
    }
}
