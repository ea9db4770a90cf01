package com.ralrenia.cache.ui.page.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.StarMatchKeywordsAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Star;

import java.util.ArrayList;

import app.search.StarKeywordClickListener;
import auth.ApiClient;
import io.reactivex.Observable;

public class SearchStarFragment extends SearchListFragment<Star> {
    /**
     * The list handed to the adapter as its data.
     */
    public final ArrayList<Star> stars = new ArrayList<>();

    @Override
    protected BaseQuickAdapter<Star, BaseViewHolder> createAdapter() {
        StarMatchKeywordsAdapter starAdapter = new StarMatchKeywordsAdapter(stars);
        starAdapter.setOnItemChildClickListener(new StarKeywordClickListener(starAdapter, this));
        return starAdapter;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Star>>> request(String keyword, int page) {
        ((StarMatchKeywordsAdapter) adapter).keyword = keyword;
        return ApiClient.getService().getStarList(keyword, page);
    }
}
