/*
 * Runs the movie-detail requests for the download URL, the guess-you-like page and the like, and
 * reports each result back to its DetailView. Every request goes through bind, which passes it to
 * LifecycleBinder with the view as its LifecycleProvider. The view must therefore be both a
 * Fragment and a LifecycleProvider, or the casts in activity() and bind() throw
 * ClassCastException.
 */
package core;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Collections;
import java.util.List;

import auth.ApiClient;
import auth.DataObserver;
import contract.DetailView;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

public final class DetailPresenter {
    /**
     * These request codes are passed to onLoadFailed so the view can tell which call failed.
     */
    public static final int REQUEST_CACHE_URL = 1;
    public static final int REQUEST_GUESS_LIKE = 2;
    public static final int REQUEST_LIKE = 3;
    public static final int GUESS_PAGE_SIZE = 10;

    private final DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    /**
     * The button is disabled before the call and re-enabled only on error. After a success it
     * stays disabled, and the view decides what comes next.
     */
    public void requestCacheUrl(Activity activity, ImageView button, String movieId) {
        if (button != null) {
            button.setEnabled(false);
        }
        bind(ApiClient.getService().getCacheUrl(movieId)).subscribe(new DataObserver<CacheUrl>(activity, true) {
            @Override
            public void onHandleSuccess(CacheUrl cacheUrl) {
                view.onCacheUrlLoaded(cacheUrl);
            }

            @Override
            public void onHandleError(String msg) {
                super.onHandleError(msg);
                if (button != null) {
                    button.setEnabled(true);
                }
                view.onLoadFailed(REQUEST_CACHE_URL);
            }
        });
    }

    /**
     * byButton is passed on as the observer's flag, so a button-driven load and an automatic load
     * can be handled differently by DataObserver.
     */
    public void loadGuessLike(int page, String movieId, boolean byButton) {
        bind(ApiClient.getService().getGuessLike(movieId, page, GUESS_PAGE_SIZE))
                .subscribe(new DataObserver<List<Movies>>(activity(), byButton) {
                    @Override
                    public void onHandleSuccess(List<Movies> list) {
                        // A null list becomes an empty one, so the view never receives null.
                        // onLoadFinished follows on both the success path and the error path.
                        view.onGuessLikeLoaded(list != null ? list : Collections.<Movies>emptyList());
                        view.onLoadFinished();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        view.onLoadFailed(REQUEST_GUESS_LIKE);
                        view.onLoadFinished();
                    }
                });
    }

    public void like(String movieId) {
        bind(ApiClient.getService().likeMovie(movieId)).subscribe(new DataObserver<Object>(activity(), false) {
            @Override
            public void onHandleSuccess(Object data) {
                view.onLikeResult();
            }

            @Override
            public void onHandleError(String msg) {
                super.onHandleError(msg);
                view.onLoadFailed(REQUEST_LIKE);
            }
        });
    }

    private Activity activity() {
        return ((Fragment) view).getActivity();
    }

    private <T> Observable<T> bind(Observable<T> request) {
        return LifecycleBinder.bind((LifecycleProvider<?>) view, request);
    }
}
