/*
 * Shows a two-column grid of movies from the product list endpoint, paged by a page counter.
 * Pull-to-refresh resets the counter to 1, load-more increments it, and load fetches that page.
 * The result replaces the list on page 1 and is appended otherwise, and each completion tells the
 * refresh layout whether more data may follow. A tap opens the movie's detail screen by id.
 */
package com.ralrenia.cache.ui.page.juhuasuan;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.PagedListFragment;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.cache.listener.MultiTypeClickListener;
import auth.ApiClient;
import auth.DataObserver;
import lifecycle.LifecycleBinder;

/** Deals: the paid movies, paged; a tap opens the movie. */
public class JuhuasuanActivity extends AppActivity {
    public MovieAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Number of the page the next load asks for; starts at 1 and is reset by refresh.
     */
    public int page = 1;

    /**
     * Advances the page before loading, so the request asks for the next one.
     */
    public static void onLoadMore(JuhuasuanActivity activity, RefreshLayout refreshLayout) {
        activity.page++;
        activity.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(getText(R.string.func_juhuasuan));
        ViewGroup content = findViewById(R.id.fl_content);
        // The list layout is inflated into the shared fl_content container rather than set as the
        // content view.
        getLayoutInflater().inflate(R.layout.fragment_movie_list, content);
        RecyclerView list = content.findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MovieAdapter();
        adapter.setOnItemClickListener((a, view, position) -> MoviesDetailActivity.start(adapter.getItem(position).getId()));
        list.setAdapter(adapter);
        refreshLayout = content.findViewById(R.id.mRefresh);
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            load();
        });
        // Load-more goes through the shared MultiTypeClickListener built with kind 3 and this
        // activity.
        refreshLayout.setOnLoadMoreListener(new MultiTypeClickListener(3, this));
        load();
    }

    public void load() {
        LifecycleBinder.bind(this, ApiClient.getService().getProductList("2", "", "", "", page, PagedListFragment.PAGE_SIZE))
                .subscribe(new DataObserver<ListEntity<Movies>>(this, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<Movies> data) {
                        // A null body or null list becomes an empty list, so the size checks and
                        // adapter calls below always get a list.
                        List<Movies> movies = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                        if (page == 1) {
                            // The empty view is set only on page 1, where an empty answer means
                            // there are no movies at all.
                            adapter.setEmptyView(R.layout.empty_activity_two, findViewById(R.id.recyclerView));
                            adapter.setNewData(movies);
                            // A page shorter than PAGE_SIZE, an empty one included, marks no more
                            // data and stops further load-more.
                            refreshLayout.finishRefresh(0, true, movies.size() < PagedListFragment.PAGE_SIZE);
                        } else {
                            adapter.addData(movies);
                            refreshLayout.finishLoadMore(0, true, movies.size() < PagedListFragment.PAGE_SIZE);
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        // Both indicators are finished because the failed request may have come
                        // from either a refresh or a load-more.
                        super.onHandleError(message);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
