/*
 * Lists a category's hot movies in the base grid, with taps routed through ActionRouter.
 */
package com.ralrenia.cache.ui.fragment.home.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.MovieListFragment;

import app.ui.share.ActionRouter;
import auth.ApiClient;
import io.reactivex.Observable;

/** A category's most played movies (argument categoryId). */
public class HomeHotMoviesFragment extends MovieListFragment {
    /**
     * Blank unless the opener sets them, as HomeItemFragment does.
     */
    public String sourceType = "";
    public String sourceName = "";

    @Override
    protected BaseQuickAdapter<Movies, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<Movies, BaseViewHolder> movies = super.createAdapter();
        // Overrides the detail-opening click listener that the parent adapter set.
        movies.setOnItemClickListener(new ActionRouter(2, this));
        return movies;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        // categoryId arrives as a string argument, which HomeItemFragment supplies.
        return ApiClient.getService().getCategoryMovieList(arg("categoryId"), "hot", "", page);
    }
}
