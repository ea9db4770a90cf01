/*
 * Picks an API server from a list of candidate lines and signs in against it. tryHosts takes the
 * first candidate, builds an https base URL from its IP or domain, records the DNS keys and base
 * URL, rebuilds the Retrofit AuthApi for that URL, and resets the stored auth. It then either logs
 * in with the channel's built-in account or registers the device through init_userinfo. Both
 * requests complete through a WelcomeEntry$hostsCallback given the same list, and an empty list
 * ends the attempt with result code -1.
 */
package com.ralrenia.cache.presenter;

import android.text.TextUtils;

import auth.AuthApi;
import auth.AuthRetrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.dc.MarqueeData;
import androidx.collection.ArrayMap;
import com.ralrenia.cache.utils.PrefsUtils;

import config.ConfigManager;

import device.DeviceInfo;

import http.GsonHolder;

import java.util.List;

import marquee.MarqueeHolder;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import navigation.ActivityNavigator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import provider.AuthKeyProvider;

import request.RequestConfig;
import request.RequestManager;

import app.route.ResultNotifier;

import common.AuthHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeEntry {

    /**
     * Counts the lines tried in the current round and is shown to the user in the progress
     * message; it is reset to 0 only when the list is empty.
     */
    public static int retryCount;
    public static final WelcomeEntry INSTANCE = new WelcomeEntry();

    /**
     * Posts account and password as request parameters to the LoginNew endpoint, with the caller's
     * callback wrapped in WelcomeEntry$login$1.
     */
    public final void login(String account, String password, final Function0<Unit> callback) {
        WelcomeEntry$login$1 loginCallback = new WelcomeEntry$login$1(callback);
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(password, "password");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("account", account);
        params.put("password", password);
        RequestManager.requestWithParams(AppFirstClient.INSTANCE, this, "/api/member_new/LoginNew", params, loginCallback);
    }

    public final void tryHosts(List<StartBeanItem> hosts) {
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        // An empty list means no candidate is left: the counter resets for the next round, and
        // result code -1 is posted with a failure message.
        if (hosts.isEmpty()) {
            retryCount = 0;
            ResultNotifier.resultCode.postValue(-1);
            ResultNotifier.resultMsg.postValue("全部线路获取失败！请重试...");
            return;
        }

        retryCount++;
        ResultNotifier.resultMsg.postValue("正在尝试线路" + retryCount + "...");

        String url;
        StartBeanItem hostBean = CollectionsKt.first(hosts);
        String ip = hostBean.getIp();
        String domain = StringsKt.trim((CharSequence) hostBean.getDomain()).toString();
        if (Intrinsics.areEqual(hostBean.getType(), "1")) {
            url = "https://" + ip;
        } else {
            url = "https://" + domain;
        }

        if (Intrinsics.areEqual(hostBean.getType(), "1")) {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            Intrinsics.checkNotNullParameter(domain, "host");
            SPUtils.getInstance().put("dns_host_api", domain, false);
            Intrinsics.checkNotNullParameter(ip, "host");
            SPUtils.getInstance().put("dns_host", ip, false);
        } else {
            MarqueeData marqueeData = MarqueeHolder.marqueeData;
            SPUtils.getInstance().remove("dns_host_api", false);
            SPUtils.getInstance().remove("dns_host", false);
        }

        String baseUrl = url;
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // The new base URL is set in RequestConfig and saved under base_url and hostUrlKey, and
        // GsonHolder.cache is cleared on each switch.
        RequestConfig.baseUrl = baseUrl;
        SPUtils.getInstance().put("base_url", baseUrl, false);
        GsonHolder.cache.clear();
        AuthApi currentApi = AuthRetrofit.api;
        if (!TextUtils.isEmpty(baseUrl)) {
            Gson configGson = ConfigManager.gson;
            PrefsUtils.Store.save(baseUrl, "hostUrlKey");
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            Gson gson = GsonHolder.gson;
            GsonConverterFactory converter = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converter);
            RxJava2CallAdapterFactory callAdapter = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapter);
            OkHttpClient.Builder httpBuilder = AuthRetrofit.httpBuilder;
            retrofitBuilder.client(new OkHttpClient(httpBuilder));
            AuthRetrofit.api = retrofitBuilder.build().create(AuthApi.class);
        }

        WelcomeEntry$hostsCallback hostsCallback = new WelcomeEntry$hostsCallback(hosts);
        // Auth is reset to empty credentials in memory and in storage, under the key from
        // AuthKeyProvider, before any sign-in on the new line.
        Auth auth = AuthHolder.auth = new Auth("", "");
        String authKey = AuthKeyProvider.authKey();
        PrefsUtils.Store.save(GsonHolder.gson.toJson(auth), authKey);

        String defAccount = ChannelConfig.getAccount();
        String defPwd = ChannelConfig.getPassword();
        // If the channel defines both an account and a password, they are used to log in.
        // Otherwise the device registers through init_userinfo with its device id, the current
        // time and a signature that ActivityNavigator.sign computes from that time.
        if (!TextUtils.isEmpty(defAccount) && !TextUtils.isEmpty(defPwd)) {
            this.login(defAccount, defPwd, hostsCallback);
            return;
        }

        String time = ActivityNavigator.currentTime();
        String sign = ActivityNavigator.sign(time);
        WelcomeEntry$initUser$1 initUserCallback = new WelcomeEntry$initUser$1(hostsCallback);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("device_id", DeviceInfo.getDeviceId());
        params.put("time", time);
        params.put("sign", sign);
        RequestManager.requestWithParams(AppFirstClient.INSTANCE, this, "/api/app/init_userinfo", params, initUserCallback);
    }
}
