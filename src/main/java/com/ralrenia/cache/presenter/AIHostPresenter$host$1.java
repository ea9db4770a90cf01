package com.ralrenia.cache.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.dc.MarqueeData;

import ff.m_2;

import http.HttpClient;

import java.util.List;

import lists.ListUtils;

import marquee.MarqueeHolder;

import me.f_2;

import request.RequestManager;

import route.AiHostRoute;

import xe.a_2;

import ye.j_2;

/**
 * Callback for the AI host list request. It retries once, then falls back to the stored defaults.
 */
public final class AIHostPresenter$host$1 extends BeanCallback {

    public final a_2<f_2> callback;

    public AIHostPresenter$host$1(a_2<f_2> callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data, HttpClient client) {
        String host = (String) data;
        j_2.f(host, "data");
        j_2.f(client, "client");
        AiHostRoute.hostList.clear();
        AiHostRoute.backupList.clear();
        // The response is a comma-separated list; e.g. "a,b" gives two entries. Both lists are
        // cleared and refilled with the same items.
        List hosts = ListUtils.toList(ne.m_2.G0(m_2.s0(host, new String[]{","})));
        AiHostRoute.hostList.addAll(hosts);
        AiHostRoute.backupList.addAll(hosts);
        AiHostRoute.setHosts(this.callback);
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        j_2.f(client, "client");
        String logStr = "=== ai onError === ".concat(message);
        j_2.f(logStr, "logStr");
        // The counter is static and is not reset here. The first failure re-requests; later
        // failures clear both stored hosts and still invoke the callback.
        int retries = ++AiHostRoute.retryCount;
        if (retries < 2) {
            AiHostRoute route = AiHostRoute.INSTANCE;
            j_2.f(this.callback, "callback");
            AIHostPresenter$host$1 retry = new AIHostPresenter$host$1(this.callback);
            RequestManager.DefaultImpls.request(AppFirstClient.INSTANCE, route, "/api/v2.ai/getApiUrls", retry);
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            SPUtils.a().f("ai_original_host", false);
            SPUtils.a().f("ai_dns_host", false);
            this.callback.invoke();
        }
    }
}
