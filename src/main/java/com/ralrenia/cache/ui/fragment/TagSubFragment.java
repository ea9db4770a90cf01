/*
 * Lists the movies for one category and tag, with row taps routed through ActionRouter.
 */
package com.ralrenia.cache.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;

import app.ui.share.ActionRouter;
import auth.ApiClient;
import io.reactivex.Observable;

/** Movies of one tag (argument "tag") within categoryId. */
public class TagSubFragment extends MovieListFragment {
    /**
     * Sent as the category filter; it stays empty unless set from outside before the first
     * request.
     */
    public String categoryId = "";

    @Override
    protected BaseQuickAdapter<Movies, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<Movies, BaseViewHolder> movies = super.createAdapter();
        // Replaces the click listener from the parent adapter, which opened the detail screen
        // directly.
        movies.setOnItemClickListener(new ActionRouter(1, this));
        return movies;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        // A missing tag argument sends an empty tag.
        return ApiClient.getService().getCategoryMovieList(categoryId, "", arg("tag"), page);
    }
}
