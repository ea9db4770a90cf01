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
import com.ralrenia.cache.utils.ConfigStore;
import com.ralrenia.cache.utils.PrefsUtils;

import config.ConfigManager;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

import lists.ListUtils;

import marquee.MarqueeHolder;

import me.f_2;

import request.RequestManager;

import route.AiConfigCallback;
import route.AiHostRoute;
import route.CdnCheck;
import route.HostsCallback;
import app.route.ResultNotifier;
import route.RouteHistory;
import app.route.SocketManager;
import route.SplashRoute;

import xe.a_2;

import ye.j_2;

/**
 * Config callback. On success it stores the config and starts the host, AI config, user info and
 * token requests.
 */
public final class WelcomeEntry$initConfig$1 extends BeanCallback {

    public final a_2<f_2> callback;

    public WelcomeEntry$initConfig$1(a_2<f_2> callback) {
        super(true);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data, HttpClient client) {
        ConfigEntity listBody = (ConfigEntity) data;
        j_2.f(listBody, "data");
        j_2.f(client, "client");

        ConfigManager.setList(listBody);

        WelcomeEntry welcomeEntry = WelcomeEntry.INSTANCE;

        List<Advertisment> list = listBody.getStart_page();
        // A null or empty start page list publishes noAd instead of an ad list.
        if (list != null && list.size() > 0) {
            ResultNotifier.adList.k(list);
        } else {
            ResultNotifier.noAd.k(Boolean.TRUE);
        }

        AiHostRoute aiHostRoute = AiHostRoute.INSTANCE;
        HostsCallback hostsCallback = HostsCallback.INSTANCE;
        j_2.f(hostsCallback, "callback");
        AIHostPresenter$host$1 hostRequest = new AIHostPresenter$host$1(hostsCallback);
        AppFirstClient appClient = AppFirstClient.INSTANCE;
        // AiHostRoute.retryCount is not reset here, so retries already used in an earlier run
        // count against this one.
        RequestManager.DefaultImpls.request(appClient, aiHostRoute, "/api/v2.ai/getApiUrls", hostRequest);

        AiConfigCallback config2 = AiConfigCallback.INSTANCE;
        j_2.f(config2, "callback");
        // The cached AI config is loaded before the request, so a previous value is available
        // until the response arrives.
        AIPresenter.config = (AIConfig) ConfigStore.load(AIConfig.class, "ai_config");
        AIPresenter$aiConfig$1 aiConfigRequest = new AIPresenter$aiConfig$1(config2);
        RequestManager.DefaultImpls.request(appClient, welcomeEntry, "/api/v2/ai/aiConfig", aiConfigRequest);

        RequestManager.DefaultImpls.request(appClient, welcomeEntry, "/api/member/index", new WelcomeEntry$requestUserInfo$1());

        SocketManager socketManager = SocketManager.INSTANCE;
        // the behaviour token is requested only once until a request fails
        if (!SocketManager.tokenRequested) {
            SocketManager.tokenRequested = true;
            StatisticsPresenter$initToken$1 tokenRequest = new StatisticsPresenter$initToken$1();
            RequestManager.DefaultImpls.request(appClient, socketManager, "/api/v2/userBehavior/getToken", tokenRequest);
        }
        ListUtils.execute(SplashRoute.INSTANCE);

        String movieCdnHost = listBody.getMovie_cdn_host();
        String cdnCheckPath = listBody.getCdn_check_path();

        // The CDN check needs both host and path. Otherwise both stored movie hosts are blanked.
        if (!TextUtils.isEmpty(movieCdnHost) && !TextUtils.isEmpty(cdnCheckPath)) {
            ArrayList history = RouteHistory.hosts;
            String host = String.valueOf(movieCdnHost);
            String checkPath = String.valueOf(cdnCheckPath);
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            // The stored DNS host is cleared before the lookup, so a result from an earlier run is
            // not kept.
            android.support.v4.media.d.h("movie_original_host", host, false).e("movie_dns_host", "", false);
            DNSPresenter.INSTANCE.lookup(host, new CdnCheck(host, checkPath));
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            android.support.v4.media.d.h("movie_original_host", "", false).e("movie_dns_host", "", false);
        }

        ChannelConfig channelConfig = PlayerApplication.channelConfig;
        PromoLink promoLink = listBody.getPromo_link();
        // Promo link and tips are saved as JSON under fixed keys. The promo link is also kept in
        // memory.
        PrefsUtils.Store.save(channelConfig.gson.h(promoLink), "promoLink");
        channelConfig.promoLink = promoLink;
        channelConfig = PlayerApplication.channelConfig;
        TipsData tips = listBody.getInit_loading_tips();
        PrefsUtils.Store.save(channelConfig.gson.h(tips), "tips");
    }

    @Override
    public final void onError(int code, String message, HttpClient client) {
        j_2.f(client, "client");
        // The callback runs even on failure, so startup continues without the config.
        this.callback.invoke();
        String logStr = "systemConfig ".concat(message);
        j_2.f(logStr, "logStr");
    }
}
