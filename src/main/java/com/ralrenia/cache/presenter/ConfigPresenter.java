/*
 * Fetches the turntable config through ApiClient on an IO thread and delivers it on the main
 * thread to a Kotlin callback. The singleton INSTANCE does the work, and the static load forwards
 * to it. Only onHandleSuccess is overridden here.
 */
package com.ralrenia.cache.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrenia.cache.bean.Turntable;

import auth.ApiClient;
import auth.DataObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigPresenter {
    public static final ConfigPresenter INSTANCE = new ConfigPresenter();

    private ConfigPresenter() {
    }

    public void fetchConfig(Function1<? super Turntable, Unit> callback) {
        ApiClient.getService().getTurntableConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<Turntable>(ActivityUtils.getTopActivity(), false) {
                    @Override
                    public void onHandleSuccess(Turntable config) {
                        // A null config is dropped, so the callback runs only with a real config.
                        if (config != null) {
                            callback.invoke(config);
                        }
                    }
                });
    }

    public static void load(Function1<? super Turntable, Unit> callback) {
        INSTANCE.fetchConfig(callback);
    }
}
