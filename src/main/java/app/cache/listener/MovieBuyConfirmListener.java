/*
 * Confirm handler for the purchase dialog in the like list. It dismisses the dialog, then sends a
 * buy request for the movie id on an IO thread. The reply is observed on the main thread, bound to
 * the fragment's lifecycle, and handed to MovieBuyCallback with the same movie, row view and
 * position.
 */
package app.cache.listener;

import android.view.View;

import auth.ApiClient;

import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import popup.ConfirmDialog;

public final class MovieBuyConfirmListener implements ConfirmDialog.OnConfirmListener {
    public final ConfirmDialog dialog;

    public final LikeFragment fragment;

    public final Movies movie;

    public final View view;

    public final int position;

    @Override
    public final void onConfirm() {
        int i = position;
        this.dialog.dismiss();
        // Binding to the fragment's lifecycle disposes the request when the fragment goes away, so
        // MovieBuyCallback does not run after that.
        ApiClient.getService().buyMovie(this.movie.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.fragment.bindToLifecycle()).subscribe(new MovieBuyCallback(this.fragment, this.movie, this.view, i, this.fragment.getActivity()));
    }

    public MovieBuyConfirmListener(ConfirmDialog dialog, LikeFragment likeFragment, Movies movies, View view, int i) {
        this.dialog = dialog;
        this.fragment = likeFragment;
        this.movie = movies;
        this.view = view;
        this.position = i;
    }
}
