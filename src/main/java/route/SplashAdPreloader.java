/*
 * Warms Glide's download cache with each start-page ad image listed in the current config. A
 * missing config or ad list ends the run early. Ads with an empty or null image URL are skipped.
 */
package route;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.ConfigEntity;

import java.util.List;

import config.ConfigManager;

/** Downloads the start-page ad images after the config arrives. */
public final class SplashAdPreloader implements Runnable {
    public static final SplashAdPreloader INSTANCE = new SplashAdPreloader();

    private SplashAdPreloader() {
    }

    @Override
    public void run() {
        ConfigEntity config = ConfigManager.getConfig();
        List<Advertisment> ads = config == null ? null : config.getStart_page();
        if (ads == null) {
            return;
        }
        for (Advertisment ad : ads) {
            if (!TextUtils.isEmpty(ad.getImage())) {
                // submit() starts the download without blocking, and the returned future is not
                // read.
                Glide.with(PlayerApplication.appContext).downloadOnly().load(ad.getImage()).submit();
            }
        }
    }
}
