package lifecycle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a request off the main thread, delivers on it, and ends it with the activity. */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> Observable<T> bind(RxAppCompatActivity activity, Observable<T> request) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindToLifecycle());
    }
}
