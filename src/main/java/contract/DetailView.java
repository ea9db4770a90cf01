package contract;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;

import java.util.List;

/** The movie detail screen as its presenter sees it. */
public interface DetailView {
    void onLikeResult();

    void onCacheUrlLoaded(CacheUrl cacheUrl);

    /** A guess-like page request ended (after success or failure). */
    void onLoadFinished();

    /** A request failed; the argument is one of DetailPresenter's REQUEST_ constants. */
    void onLoadFailed(int request);

    void onGuessLikeLoaded(List<? extends Movies> list);
}
