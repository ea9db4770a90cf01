package com.ralrenia.cache.presenter;

import android.text.TextUtils;

import auth.AuthApi;
import auth.AuthRetrofit;
import auth.GsonConverter;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.utils.JsonParser;
import com.ralrenia.cache.utils.PrefsUtils;

import config.ConfigManager;

import device.DeviceInfo;

import http.GsonHolder;

import java.util.List;

import marquee.MarqueeHolder;

import me.f_2;

import mf.y_2;

import navigation.ActivityNavigator;

import ne.k_2;
import ne.m_2;

import ng.b0_2;

import og.h_2;

import provider.AppContextProvider;

import request.RequestConfig;
import request.RequestManager;

import app.route.ResultNotifier;

import session.AuthHolder;

import xe.a_2;

import ye.j_2;

/**
 * Singleton that selects an API host and then logs in or initialises the device user.
 */
public final class WelcomeEntry {

    public static int retryCount;
    public static final WelcomeEntry INSTANCE = new WelcomeEntry();

    public final void login(String account, String password, final a_2<f_2> callback) {
        WelcomeEntry$login$1 loginCallback = new WelcomeEntry$login$1(callback);
        j_2.f(account, "account");
        j_2.f(password, "password");
        m0.a_2 params = new m0.a_2<>();
        params.put("account", account);
        params.put("password", password);
        RequestManager.DefaultImpls.requestWithParams(AppFirstClient.INSTANCE, this, "/api/member_new/LoginNew", params, loginCallback);
    }

    /**
     * Uses the first host in the list. An empty list means every host failed: the counter resets,
     * code -1 is published and a retry message is shown.
     */
    public final void tryHosts(List<StartBeanItem> hosts) {
        j_2.f(hosts, "hosts");
        if (hosts.isEmpty()) {
            retryCount = 0;
            ResultNotifier.resultCode.k(-1);
            ResultNotifier.resultMsg.k("全部线路获取失败！请重试...");
            return;
        }

        retryCount++;
        // The counter is a 1-based attempt number shown to the user.
        ResultNotifier.resultMsg.k("正在尝试线路" + retryCount + "...");

        String url;
        StartBeanItem hostBean = k_2.w0(hosts);
        String ip = hostBean.getIp();
        String domain = m_2.z0(hostBean.getDomain());
        // Type "1" connects by IP and stores both IP and domain. Other types connect by domain and
        // clear both stored values.
        if (j_2.a(hostBean.getType(), "1")) {
            url = "https://" + ip;
        } else {
            url = "https://" + domain;
        }

        if (j_2.a(hostBean.getType(), "1")) {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            j_2.f(domain, "host");
            SPUtils.a().e("dns_host_api", domain, false);
            j_2.f(ip, "host");
            SPUtils.a().e("dns_host", ip, false);
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            SPUtils.a().f("dns_host_api", false);
            SPUtils.a().f("dns_host", false);
        }

        String baseUrl = url;
        j_2.f(baseUrl, "baseUrl");
        RequestConfig.baseUrl = baseUrl;
        SPUtils.a().e("base_url", baseUrl, false);
        // A new base URL clears the cached Gson entries and rebuilds the API client against it.
        GsonHolder.cache.clear();
        AuthApi currentApi = AuthRetrofit.api;
        if (!TextUtils.isEmpty(baseUrl)) {
            Gson configGson = ConfigManager.gson;
            PrefsUtils.Store.save(baseUrl, "hostUrlKey");
            b0_2.b_2 retrofitBuilder = new b0_2.b_2();
            retrofitBuilder.a(baseUrl);
            Gson gson = JsonParser.getGson();
            GsonConverter converter = new GsonConverter(gson);
            retrofitBuilder.d.add(converter);
            h_2 callAdapter = new h_2();
            retrofitBuilder.e.add(callAdapter);
            y_2.a_2 httpBuilder = AuthRetrofit.httpBuilder;
            retrofitBuilder.b = new y_2(httpBuilder);
            AuthRetrofit.api = retrofitBuilder.b().b(AuthApi.class);
        }

        // The full host list goes to the callback that runs after login or init.
        WelcomeEntry$hostsCallback hostsCallback = new WelcomeEntry$hostsCallback(hosts);
        // The stored session is replaced with an empty Auth and saved before either request is
        // sent.
        Auth auth = AuthHolder.auth = new Auth("", "");
        String authKey = AppContextProvider.authKey();
        PrefsUtils.Store.save(GsonHolder.gson.h(auth), authKey);

        String defAccount = ChannelConfig.getAccount();
        String defPwd = ChannelConfig.getPassword();
        // The channel account is used only when both account and password are non-empty. Otherwise
        // the device is initialised with a signed timestamp.
        if (!TextUtils.isEmpty(defAccount) && !TextUtils.isEmpty(defPwd)) {
            this.login(defAccount, defPwd, hostsCallback);
            return;
        }

        String time = ActivityNavigator.currentTime();
        String sign = ActivityNavigator.sign(time);
        WelcomeEntry$initUser$1 initUserCallback = new WelcomeEntry$initUser$1(hostsCallback);
        m0.a_2 params = new m0.a_2<>();
        params.put("device_id", DeviceInfo.getDeviceId());
        params.put("time", time);
        params.put("sign", sign);
        RequestManager.DefaultImpls.requestWithParams(AppFirstClient.INSTANCE, this, "/api/app/init_userinfo", params, initUserCallback);
    }
}
