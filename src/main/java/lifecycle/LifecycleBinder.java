/*
 * Wraps an Observable so its work subscribes on the IO scheduler, delivers results on the Android
 * main thread, and ends when the provider's lifecycle reaches its matching end event.
 */
package lifecycle;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> Observable<T> bind(LifecycleProvider<?> activity, Observable<T> request) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindToLifecycle());
    }
}
