/*
 * Holds the app's single logged-in user and related settings. The account and password are kept as
 * strings in default SharedPreferences. The UserInfo record and the promo link are read from
 * ObjectCache and then held in fields, and the channel id comes from the manifest meta-data.
 * storedUser and setUserInfo share the user field under the instance lock, so a write is seen by
 * later reads.
 */
package com.ralrenia.cache.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.PromoLink;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.utils.ObjectCache;

/** The one stored user: its record, login account, channel and promo link. */
public final class ChannelConfig {
    public static final ChannelConfig instance = new ChannelConfig();
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";

    /**
     * Loaded lazily by getPromoLink; a value assigned directly to this field is not written to
     * ObjectCache.
     */
    public PromoLink promoLink;
    private UserInfo user;
    private String channelId;

    private ChannelConfig() {
    }

    public static String getAccount() {
        // Returns an empty string, never null, when nothing is saved.
        return SPUtils.getInstance().getString(KEY_ACCOUNT, "");
    }

    public static String getPassword() {
        return SPUtils.getInstance().getString(KEY_PASSWORD, "");
    }

    public static String getLoginName() {
        return getAccount();
    }

    public static String getLoginPwd() {
        return getPassword();
    }

    public static void saveAccount(String account, String password) {
        SPUtils sp = SPUtils.getInstance();
        // A null value is stored as an empty string, which needLogin treats as logged out.
        sp.put(KEY_ACCOUNT, account == null ? "" : account);
        sp.put(KEY_PASSWORD, password == null ? "" : password);
    }

    public UserInfo getUser() {
        UserInfo stored = storedUser();
        // Never returns null: without a stored user, a new empty UserInfo is returned and is not
        // saved.
        return stored != null ? stored : new UserInfo();
    }

    public synchronized UserInfo storedUser() {
        // The cache is read only while the field is null, so each call tries again until a user is
        // found.
        if (user == null) {
            user = ObjectCache.read(UserInfo.class, BaseConfig.KEY_USER);
        }
        return user;
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        // The field and the cache are updated together, so later storedUser calls see the new
        // value without rereading.
        user = userInfo;
        ObjectCache.write(BaseConfig.KEY_USER, userInfo);
    }

    public PromoLink getPromoLink() {
        // Read from ObjectCache under the key promoLink while the field is null, then reused.
        if (promoLink == null) {
            promoLink = ObjectCache.read(PromoLink.class, "promoLink");
        }
        return promoLink;
    }

    public synchronized String getChannelId() {
        if (channelId == null) {
            // Defaults to 0 and is set before the lookup, so the manifest is read only once even
            // when it has no CHANNEL_ID.
            channelId = "0";
            Context context = PlayerApplication.appContext;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("CHANNEL_ID") != null) {
                    // String.valueOf also covers a numeric meta-data value, which Android stores
                    // as an Integer rather than a String.
                    channelId = String.valueOf(info.metaData.get("CHANNEL_ID"));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return channelId;
    }
}
