package com.ralrenia.cache.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import widget.LoadingDialog;

public final class LoadingTransformer<T> implements ObservableTransformer<T, T> {
    private final Context context;
    private LoadingDialog dialog;

    public LoadingTransformer(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> request = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (context instanceof LifecycleProvider) {
            request = request.compose(((LifecycleProvider<?>) context).<T>bindToLifecycle());
        }
        return request.doOnSubscribe(d -> show()).doFinally(() -> new Handler(Looper.getMainLooper()).post(this::hide));
    }

    private void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    private void hide() {
        if (dialog != null && dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
