/*
 * Opens an advertisement by passing its URL and the activity to LinkHandler.open. It holds no
 * state.
 */
package ads;

import android.app.Activity;

import com.ralrenia.cache.bean.Advertisment;

import link.LinkHandler;

public final class AdNavigator {
    private AdNavigator() {
    }

    public static void open(Activity activity, Advertisment ad) {
        LinkHandler.open(activity, ad.getUrl());
    }
}
