/*
 * Finishes a movie like toggle in the like list after the server accepts it. On success it flips
 * is_like between 0 and 1, adjusts the like count by one, sets the button, redraws the row with a
 * "like" payload and shows a toast. On error it resets the button from the movie's stored like
 * state. The movie object is changed in place.
 */
package app.cache.listener;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import auth.DataObserver;

import com.like.LikeButton;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.utils.ToastHelper;
import com.wrmomojav.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class MovieLikeCallback extends DataObserver<Object> {
    public final Movies movie;

    public final LikeButton button;

    public final LikeFragment fragment;

    public final int position;

    @Override
    public final void onHandleSuccess(Object o) {
        Movies movies = this.movie;
        int is_like = movies.getIs_like();
        LikeButton likeButton = this.button;
        LikeFragment likeFragment = this.fragment;
        // A like increments the count and an unlike decrements it; both refresh the row with a
        // "like" payload.
        if (is_like == 0) {
            movies.setIs_like(1);
            movies.setUp_num(movies.getUp_num() + 1);
            likeButton.setLiked(Boolean.TRUE);
            RecyclerView.Adapter adapter = likeFragment.adapter;
            // The like path requires an adapter and throws if it is missing.
            Intrinsics.checkNotNull(adapter);
            // The payload reaches the adapter's payload-aware bind, where the row can update only
            // its like views.
            adapter.notifyItemChanged(this.position, "like");
            Activity activity = likeFragment.mActivity;
            ToastHelper.show(activity, likeFragment.getString(R.string.like_success));
            return;
        }
        movies.setIs_like(0);
        movies.setUp_num(movies.getUp_num() - 1);
        likeButton.setLiked(Boolean.FALSE);
        likeFragment.adapter.notifyItemChanged(this.position, "like");
        Activity activity2 = likeFragment.mActivity;
        ToastHelper.show(activity2, likeFragment.getString(R.string.unlike_success));
    }

    public MovieLikeCallback(Movies movies, LikeButton likeButton, LikeFragment likeFragment, int i, Activity activity) {
        super(activity, false);
        this.movie = movies;
        this.button = likeButton;
        this.fragment = likeFragment;
        this.position = i;
    }

    @Override
    public final void onHandleError(String str) {
        // An error puts the button back to the movie's unchanged like state.
        super.onHandleError(str);
        this.button.setLiked(this.movie.getIs_like() == 1);
    }
}
