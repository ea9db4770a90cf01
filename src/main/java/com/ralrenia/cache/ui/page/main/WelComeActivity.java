/*
 * Drives startup. It builds the list of candidate server origins, probes each host by a DNS
 * lookup, and reacts to results published in ResultNotifier's LiveData fields. RouteSelector holds
 * the shared origin list and counters, and retry resets them and the cached results before probing
 * again. Status text is shown as it arrives, and a state of -1 raises a non-cancelable failure
 * dialog. Route lists are handed to WelcomeEntry.tryHosts, and the first ad list or no-ad signal
 * opens MainActivity once.
 */
package com.ralrenia.cache.ui.page.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.presenter.WelcomeEntry;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.route.HostProbe;
import app.route.ResultNotifier;
import app.route.RouteSelector;
import app.ui.share.ActionRouter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import popup.ConfirmDialog;

/** Launcher: picks a server line, signs the device in, then opens the main screen. */
public class WelComeActivity extends RxAppCompatActivity {
    /**
     * Preference key whose comma-separated value, when set, replaces the bundled origin list.
     */
    public static final String ORIGIN_KEY = "origin_list";

    public TextView tvText;
    public ConfirmDialog dialog;
    private boolean mainOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        tvText = findViewById(R.id.tvText);
        // These observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        ResultNotifier.statusText.observe(this, this::showText);
        ResultNotifier.resultMsg.observe(this, this::showText);
        ResultNotifier.lineState.observe(this, this::onState);
        ResultNotifier.resultCode.observe(this, this::onState);
        ResultNotifier.routes.observe(this, this::onRoutes);
        ResultNotifier.adList.observe(this, ads -> {
            if (ads != null) {
                openMain();
            }
        });
        ResultNotifier.noAd.observe(this, noAd -> {
            if (noAd != null) {
                openMain();
            }
        });
        // The origin list is shared static state, so it is cleared first; otherwise a relaunch
        // would append duplicates.
        RouteSelector.origins.clear();
        RouteSelector.origins.addAll(origins());
        RouteSelector.originTotal = RouteSelector.origins.size();
        retry();
    }

    /**
     * Each entry is trimmed and kept only if Uri parsing yields a host. A bare host name without a
     * scheme parses with no host and is dropped.
     */
    private List<String> origins() {
        String setting = SPUtils.getInstance().getString(ORIGIN_KEY);
        List<String> raw = TextUtils.isEmpty(setting) ? Arrays.asList(getResources().getStringArray(R.array.origin_list))
                : Arrays.asList(setting.split(","));
        List<String> list = new ArrayList<>();
        for (String origin : raw) {
            String trimmed = origin.trim();
            if (!TextUtils.isEmpty(Uri.parse(trimmed).getHost())) {
                list.add(trimmed);
            }
        }
        return list;
    }

    private void probe() {
        // With no usable origins, failure is reported at once, since no probe would ever run.
        if (RouteSelector.originTotal == 0) {
            RouteSelector.onOriginFailed();
            return;
        }
        for (Object origin : RouteSelector.origins) {
            Uri uri = Uri.parse((String) origin);
            String host = uri.getHost();
            // An explicit port is kept in the address, so port 8443 gives host:8443; getPort
            // returns -1 when no port is given, which leaves the bare host.
            String address = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
            // Each origin gets its own independent probe, and results arrive in any order. The
            // lookup runs on the io scheduler, and a lookup exception becomes false, so HostProbe
            // still hears about that host. Any later error goes to onOriginFailed.
            Observable.fromCallable(() -> InetAddress.getAllByName(host).length > 0)
                    .onErrorReturnItem(false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(healthy -> HostProbe.INSTANCE.invoke(healthy, host, address), error -> RouteSelector.onOriginFailed());
        }
    }

    public void retry() {
        // Every counter and every cached result is reset before probing. Each observer ignores
        // null, so clearing the LiveData values does not trigger any of them.
        RouteSelector.routeReady = false;
        RouteSelector.originFailCount = 0;
        RouteSelector.originRetries = 0;
        WelcomeEntry.retryCount = 0;
        clearResults();
        probe();
    }

    private void clearResults() {
        for (MutableLiveData<?> data : Arrays.<MutableLiveData<?>>asList(ResultNotifier.statusText, ResultNotifier.resultMsg,
                ResultNotifier.lineState, ResultNotifier.resultCode, ResultNotifier.routes, ResultNotifier.adList, ResultNotifier.noAd)) {
            data.setValue(null);
        }
    }

    private void onRoutes(List<StartBeanItem> routes) {
        if (routes != null) {
            WelcomeEntry.INSTANCE.tryHosts(routes);
        }
    }

    private void showText(String text) {
        if (text != null) {
            tvText.setText(text);
        }
    }

    private void onState(Integer state) {
        // Only -1 counts as failure. It is ignored while the activity is finishing or while an
        // earlier failure dialog is still showing, so repeated -1 values produce just one dialog.
        if (state == null || state != -1 || isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ConfirmDialog(this, getString(R.string.line_failed), new ActionRouter(16, this));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openMain() {
        // Both adList and noAd may deliver a value; this flag makes sure MainActivity is started
        // only once.
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
