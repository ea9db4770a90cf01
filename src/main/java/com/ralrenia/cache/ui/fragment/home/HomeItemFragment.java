/*
 * Lists a category's movies on a home tab. A header offers two links, one to the newest and one to
 * the hot movies of the same category. Both links open a page through open and pass the category
 * id as a string argument.
 */
package com.ralrenia.cache.ui.fragment.home;

import android.view.View;

import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.MovieListFragment;
import com.ralrenia.cache.ui.fragment.home.more.HomeNewMoviesFragment;
import com.ralrenia.cache.ui.fragment.home.more.HomeHotMoviesFragment;

import auth.ApiClient;
import io.reactivex.Observable;

/** Home tab of a type-2 category (arguments categoryId int, categoryName): its movies. */
public class HomeItemFragment extends MovieListFragment {

    private String categoryId() {
        // Stored as an int argument but sent as text; a missing key gives 0, so the request sends
        // "0".
        return String.valueOf(requireArguments().getInt("categoryId"));
    }

    @Override
    public void initView() {
        super.initView();
        View root = requireView();
        root.findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        View moreOne = root.findViewById(R.id.tv_more_one);
        View moreTwo = root.findViewById(R.id.tv_more_two);
        moreOne.setVisibility(View.VISIBLE);
        moreTwo.setVisibility(View.VISIBLE);
        moreOne.setOnClickListener(v -> open(new HomeNewMoviesFragment(), "categoryId", categoryId()));
        moreTwo.setOnClickListener(v -> {
            HomeHotMoviesFragment page = new HomeHotMoviesFragment();
            // These fields are set on the new instance before it is opened, because
            // HomeHotMoviesFragment keeps them in plain fields rather than arguments.
            page.sourceType = "home_more";
            page.sourceName = requireArguments().getString("categoryName", "");
            open(page, "categoryId", categoryId());
        });
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        // Passes null for the two filters that the more-pages fill with "hot" or "new" and "".
        return ApiClient.getService().getCategoryMovieList(categoryId(), null, null, page);
    }
}
