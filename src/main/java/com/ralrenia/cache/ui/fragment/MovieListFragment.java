/*
 * Base for movie grids: supplies a MovieAdapter whose row taps open the tapped movie's detail
 * screen. It also has helpers to read string arguments and to open another fragment page with one
 * key/value argument through ActivityNavigator.
 */
package com.ralrenia.cache.ui.fragment;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

import kotlin.Pair;
import navigation.ActivityNavigator;

public abstract class MovieListFragment extends PagedListFragment<Movies> {
    @Override
    protected BaseQuickAdapter<Movies, BaseViewHolder> createAdapter() {
        MovieAdapter movieAdapter = new MovieAdapter();
        movieAdapter.openLoadAnimation();
        movieAdapter.setOnItemClickListener((a, view, position) -> MoviesDetailActivity.start(movieAdapter.getItem(position).getId()));
        return movieAdapter;
    }

    /**
     * Never returns null: missing arguments or a missing key give an empty string, so request
     * builders can pass the result straight on.
     */
    protected String arg(String key) {
        String value = getArguments() != null ? getArguments().getString(key) : null;
        return value != null ? value : "";
    }

    protected void open(Fragment page, String key, String value) {
        ActivityNavigator.startFragment(requireActivity(), page, new Pair<>(key, value), null);
    }
}
