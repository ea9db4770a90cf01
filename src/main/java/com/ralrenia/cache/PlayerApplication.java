/*
 * Starts the app process. It records the application and its context in static fields, initialises
 * utility libraries, registers router paths and the load-state pages, and restores saved auth.
 * notExpired turns an expiry string into a check against the current clock. Companion uses it with
 * the stored user from ChannelConfig to answer whether login is needed and whether the user is VIP
 * or super VIP. Other classes read instance and appContext, so those fields are only set once
 * onCreate has run.
 */
package com.ralrenia.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.PromoLink;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.ui.page.star.StarDetailActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.ralrenia.cache.utils.ObjectCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.dialog.QrCodeDialog;
import callback.EmptyCallback;
import callback.ErrorCallback;
import common.AuthHolder;
import config.AppConfig;
import provider.AuthKeyProvider;

public class PlayerApplication extends Application {
    /**
     * Patterns are tried longest first: parse reads only a leading match, so a date-only pattern
     * placed first would also accept a full timestamp and drop its time.
     */
    private static final String[] EXPIRY_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static PlayerApplication instance;
    public static Context appContext;
    /**
     * Both this field and manager point at the same ChannelConfig object.
     */
    public static final ChannelConfig channelConfig = ChannelConfig.instance;
    public static final ChannelConfig manager = ChannelConfig.instance;
    public static final Companion Companion = new Companion();

    public static PlayerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because ChannelConfig.getChannelId reads appContext.
        instance = this;
        appContext = getApplicationContext();
        // Utils must be initialised before AppUtils can look up the version name.
        Utils.init(this);
        String version = AppUtils.getAppVersionName();
        // An empty version name leaves AppConfig.appVersion at whatever value it already holds.
        if (!TextUtils.isEmpty(version)) {
            AppConfig.appVersion = version;
        }
        initRouter();
        LoadSir.beginBuilder().addCallback(new EmptyCallback()).addCallback(new ErrorCallback()).commit();
        // A missing saved Auth keeps AuthHolder.auth unchanged instead of clearing it.
        Auth saved = ObjectCache.read(Auth.class, AuthKeyProvider.authKey());
        if (saved != null) {
            AuthHolder.auth = saved;
        }
    }

    public PromoLink getOfficialWebInfo() {
        return channelConfig.getPromoLink();
    }

    private void initRouter() {
        // ARouter's own routes, so its interceptor service starts where no dex can be scanned (Robolectric).
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            Log.w("PlayerApplication", "ARouter service routes", e);
        }
        // If init throws, the method returns early and none of the routes below are registered.
        try {
            ARouter.init(this);
        } catch (HandlerException e) {
            Log.e("PlayerApplication", "ARouter init failed", e);
            return;
        }
        route("/app/login", LoginActivity.class);
        route("/movie/player", MoviesDetailActivity.class);
        route("/producer/producerDetail", ProductDetailActivity.class);
        route("/star/starDetail", StarDetailActivity.class);
        route("/pay/rechargeGold", MyVipActivity.class);
        route("/ai/app/share", AIMyShareActivity.class);
        route("/my/mySheetFolder", MySheetDetailActivity.class);
        route("/my/myAccountProof", QrCodeDialog.class);
    }

    private static void route(String path, Class<?> target) {
        // The group is the first path segment: for /app/login the second slash is at index 4, so
        // substring(1, 4) gives app. Paths therefore need at least two segments, or indexOf
        // returns -1 and substring throws.
        String group = path.substring(1, path.indexOf('/', 1));
        // Activity subclasses are registered as ACTIVITY; any other class, such as the dialog for
        // /my/myAccountProof, is registered as FRAGMENT.
        RouteType type = Activity.class.isAssignableFrom(target) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(type, target, path, group, -1, Integer.MIN_VALUE)));
    }

    /**
     * Returns true only while the expiry lies in the future; empty or unparseable input counts as
     * expired.
     */
    static boolean notExpired(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        String t = time.trim();
        long now = System.currentTimeMillis();
        // A run of 9 to 13 digits is an epoch time. Values of up to 10 digits are read as seconds
        // and multiplied by 1000, so 1700000000 becomes 1700000000000 ms; longer values are taken
        // as milliseconds.
        if (t.matches("\\d{9,13}")) {
            long value = Long.parseLong(t);
            return (t.length() <= 10 ? value * 1000 : value) > now;
        }
        for (String format : EXPIRY_FORMATS) {
            try {
                long end = new SimpleDateFormat(format, Locale.US).parse(t).getTime();
                // Only the date-only pattern is 10 characters long. Its value parses to the start
                // of that day, so 86,400,000 ms (one day) is added to keep it valid until the day
                // ends.
                return (format.length() == 10 ? end + 86_400_000L : end) > now;
            } catch (ParseException ignored) {
            }
        }
        return false;
    }

    public static final class Companion {
        /**
         * Login is needed when there is no stored user or when either saved credential is empty.
         */
        public boolean needLogin() {
            return ChannelConfig.instance.storedUser() == null
                    || TextUtils.isEmpty(ChannelConfig.getAccount())
                    || TextUtils.isEmpty(ChannelConfig.getPassword());
        }

        public boolean isVip() {
            UserInfo user = ChannelConfig.instance.storedUser();
            // An active super VIP counts as VIP even after the plain VIP expiry has passed.
            return user != null && (notExpired(user.getExpire_time()) || isSuperVip());
        }

        public boolean isSuperVip() {
            UserInfo user = ChannelConfig.instance.storedUser();
            return user != null && notExpired(user.getSuper_vip_expire_time());
        }
    }
}
