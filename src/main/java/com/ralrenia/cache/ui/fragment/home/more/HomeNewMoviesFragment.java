/*
 * Lists a category's newest movies, each row carrying a label that reads cached or download.
 * Tapping a row opens the movie's detail screen. Tapping the label fetches the movie's cache URL
 * and hands the response to DownloadHandler, unless the movie is already cached.
 */
package com.ralrenia.cache.ui.fragment.home.more;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.MovieListFragment;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

import auth.ApiClient;
import download.DownloadHandler;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

/** A category's newest movies (argument categoryId), each with a download button. */
public class HomeNewMoviesFragment extends MovieListFragment {

    @Override
    protected BaseQuickAdapter<Movies, BaseViewHolder> createAdapter() {
        // Built here instead of through super.createAdapter, so the parent's load animation is not
        // enabled for this list.
        MovieAdapter movies = new MovieAdapter() {
            @Override
            protected void convert(BaseViewHolder helper, Movies item) {
                super.convert(helper, item);
                // is_cache == 1 selects the cached label; any other value offers download.
                helper.setText(R.id.tv_desc, getString(item.getIs_cache() == 1 ? R.string.cached : R.string.download));
                helper.addOnClickListener(R.id.tv_desc);
            }
        };
        movies.setOnItemClickListener((a, view, position) -> MoviesDetailActivity.start(movies.getItem(position).getId()));
        movies.setOnItemChildClickListener((a, view, position) -> download(view, position));
        return movies;
    }

    private void download(View view, int position) {
        Movies movie = adapter.getItem(position);
        // Cached movies send no request, so tapping the label on a cached row does nothing.
        if (movie.getIs_cache() == 1) {
            return;
        }
        // DownloadHandler receives the row position, the tapped label view and the movie to act on
        // the response.
        LifecycleBinder.bind(this, ApiClient.getService().getCacheUrl(movie.getId()))
                .subscribe(new DownloadHandler(position, requireActivity(), view, movie, this));
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        return ApiClient.getService().getCategoryMovieList(arg("categoryId"), "new", "", page);
    }
}
