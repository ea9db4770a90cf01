/*
 * Callbacks that DetailPresenter invokes on its view; onLoadFailed receives the REQUEST_ constant
 * of the call that failed.
 */
package contract;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;

import java.util.List;

public interface DetailView {
    void onLikeResult();

    void onCacheUrlLoaded(CacheUrl cacheUrl);

    void onLoadFinished();

    void onLoadFailed(int request);

    void onGuessLikeLoaded(List<? extends Movies> list);
}
