/*
 * Lists a star's movies in the base grid, with its own refresh and load-more listeners.
 */
package com.ralrenia.cache.ui.fragment;

import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;

import app.cache.listener.LoadMoreListener;
import app.cache.listener.PagedRefreshListener;
import auth.ApiClient;
import io.reactivex.Observable;

/** A star's movies (argument "id"), paged. */
public class StarMovieListFragment extends MovieListFragment {

    @Override
    public void initView() {
        super.initView();
        // Both listeners set by the base initView are replaced here, so gestures go to these
        // objects instead of onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(new PagedRefreshListener(this, 1));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        // A missing id argument sends an empty id, since arg never returns null.
        return ApiClient.getService().getStarMovies(arg("id"), page);
    }
}
