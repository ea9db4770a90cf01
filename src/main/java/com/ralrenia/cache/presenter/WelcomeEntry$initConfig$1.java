/*
 * Handles the app configuration response and starts the follow-up work it enables. On success it
 * stores the config and posts either the splash ad list or a no-ad flag. It then fires the AI
 * host, AI config and user info requests, plus the behaviour token request once, preloads splash
 * ads, records the movie CDN host and starts its DNS check, and saves the promo link and loading
 * tips. On error it only invokes the callback, which the success path does not call.
 */
package com.ralrenia.cache.presenter;

import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.apphttp.DNSPresenter;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.AIConfig;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.PromoLink;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.dc.TipsData;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiConfig$1;
import com.ralrenia.cache.utils.ObjectCache;
import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.utils.PrefsUtils;

import config.ConfigManager;

import http.GsonHolder;
import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import lists.ListUtils;

import marquee.MarqueeHolder;

import kotlin.Unit;

import request.RequestManager;

import route.AiConfigCallback;
import route.AiHostRoute;
import route.CdnCheck;
import route.HostsCallback;
import app.route.ResultNotifier;
import route.RouteHistory;
import app.route.SocketManager;
import route.SplashAdPreloader;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeEntry$initConfig$1 extends BeanCallback {

    public final Function0<Unit> callback;

    public WelcomeEntry$initConfig$1(Function0<Unit> callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data, HttpClient client) {
        ConfigEntity listBody = (ConfigEntity) data;
        Intrinsics.checkNotNullParameter(listBody, "data");
        Intrinsics.checkNotNullParameter(client, "client");

        ConfigManager.setConfig(listBody);

        WelcomeEntry welcomeEntry = WelcomeEntry.INSTANCE;

        List<Advertisment> list = listBody.getStart_page();
        // Exactly one of adList and noAd is posted, and a null or empty start_page counts as no
        // ad.
        if (list != null && list.size() > 0) {
            ResultNotifier.adList.postValue(list);
        } else {
            ResultNotifier.noAd.postValue(Boolean.TRUE);
        }

        AiHostRoute aiHostRoute = AiHostRoute.INSTANCE;
        HostsCallback hostsCallback = HostsCallback.INSTANCE;
        Intrinsics.checkNotNullParameter(hostsCallback, "callback");
        // The host list is requested with HostsCallback as its completion, through the callback
        // class that retries once on failure.
        AIHostPresenter$host$1 hostRequest = new AIHostPresenter$host$1(hostsCallback);
        AppFirstClient appClient = AppFirstClient.INSTANCE;
        RequestManager.request(appClient, aiHostRoute, "/api/v2.ai/getApiUrls", hostRequest);

        AiConfigCallback config2 = AiConfigCallback.INSTANCE;
        Intrinsics.checkNotNullParameter(config2, "callback");
        // The cached AI config stored under "ai_config" is loaded into AIPresenter.config before
        // the fresh request is sent.
        AIPresenter.config = (AIConfig) ObjectCache.read(AIConfig.class, "ai_config");
        AIPresenter$aiConfig$1 aiConfigRequest = new AIPresenter$aiConfig$1(config2);
        RequestManager.request(appClient, welcomeEntry, "/api/v2/ai/aiConfig", aiConfigRequest);

        RequestManager.request(appClient, welcomeEntry, "/api/member/index", new WelcomeEntry$requestUserInfo$1());

        SocketManager socketManager = SocketManager.INSTANCE;
        // the behaviour token is requested only once until a request fails
        if (!SocketManager.tokenRequested) {
            // The flag is set before the request is sent, so another config success arriving first
            // does not send a second token request; StatisticsPresenter$initToken$1 clears it on
            // error.
            SocketManager.tokenRequested = true;
            StatisticsPresenter$initToken$1 tokenRequest = new StatisticsPresenter$initToken$1();
            RequestManager.request(appClient, socketManager, "/api/v2/userBehavior/getToken", tokenRequest);
        }
        ListUtils.execute(SplashAdPreloader.INSTANCE);

        String movieCdnHost = listBody.getMovie_cdn_host();
        String cdnCheckPath = listBody.getCdn_check_path();

        // With both values present, the host is saved as movie_original_host, movie_dns_host is
        // reset to an empty string, and DNSPresenter resolves the host with a CdnCheck against
        // that path; if either value is null or empty, both keys are stored as empty strings.
        if (!TextUtils.isEmpty(movieCdnHost) && !TextUtils.isEmpty(cdnCheckPath)) {
            ArrayList history = RouteHistory.hosts;
            String host = String.valueOf(movieCdnHost);
            String checkPath = String.valueOf(cdnCheckPath);
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            SPUtils.getInstance().put("movie_original_host", host, false);
            SPUtils.getInstance().put("movie_dns_host", "", false);
            DNSPresenter.INSTANCE.lookup(host, new CdnCheck(host, checkPath));
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            SPUtils.getInstance().put("movie_original_host", "", false);
            SPUtils.getInstance().put("movie_dns_host", "", false);
        }

        ChannelConfig channelConfig = PlayerApplication.channelConfig;
        PromoLink promoLink = listBody.getPromo_link();
        // The promo link is saved as JSON under "promoLink" and also set on the channel config,
        // while the tips are only saved under "tips"; Gson writes the text "null" for a null
        // object.
        PrefsUtils.Store.save(GsonHolder.gson.toJson(promoLink), "promoLink");
        channelConfig.promoLink = promoLink;
        channelConfig = PlayerApplication.channelConfig;
        TipsData tips = listBody.getInit_loading_tips();
        PrefsUtils.Store.save(GsonHolder.gson.toJson(tips), "tips");
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.callback.invoke();
        String logStr = "systemConfig ".concat(message);
        Intrinsics.checkNotNullParameter(logStr, "logStr");
    }
}
