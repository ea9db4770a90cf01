/*
 * Opens the link of a tapped banner and records a banner_click event with that link and source. A
 * model that is neither an Advertisment nor an AdDataItem leaves the url null. That null is still
 * passed to LinkHandler.open and to the event.
 */
package promo;

import android.app.Activity;

import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Advertisment;

import common.AuthHolder;
import link.LinkHandler;

/** Banner taps of one screen; source names the screen in the analytics event. */
public final class BannerClickHelper {
    public final String source;

    public BannerClickHelper(String source) {
        this.source = source;
    }

    public static void onBannerClick(Activity activity, Object model, String source) {
        String url = null;
        if (model instanceof Advertisment) {
            url = ((Advertisment) model).getUrl();
        } else if (model instanceof AdDataItem) {
            url = ((AdDataItem) model).getUrl();
        }
        LinkHandler.open(activity, url);
        AuthHolder.track("banner_click", url, source, "");
    }
}
