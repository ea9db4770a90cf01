/*
 * Callback contract for home data, with one method each for a loaded advert item, the
 * SystemPlacard list and the AppVersion result.
 */
package app.cache.listener;

import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.AppVersion;
import com.ralrenia.cache.bean.SystemPlacard;

import java.util.List;

public interface HomeDataCallback {

    void onAdLoaded(AdDataItem adData);

    void onPlacardsLoaded(List<SystemPlacard> placard);

    void onVersionLoaded(AppVersion version);

}
