/*
 * Drives a paged list for subclasses. initView binds the RecyclerView and SmartRefreshLayout from
 * fragment_movie_list and installs the subclass's adapter and layout manager, and onFirstLoad
 * triggers the first request. Each load calls request(page), replaces the rows on page 1 or
 * appends them otherwise, then ends the refresh or load-more animation. The page counter and the
 * isLoading flag are shared by loadData, the refresh callbacks and subclasses that reload after
 * changing a filter.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import auth.DataObserver;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

/** A pull-to-refresh list loaded page by page; a short page ends load-more. */
public abstract class PagedListFragment<T> extends LazyFragment implements OnRefreshLoadMoreListener {
    public static final int PAGE_SIZE = 20;

    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * 1-based. It is set to 1 on refresh, bumped before each load-more, and stepped back when a
     * load-more fails.
     */
    public int page = 1;
    /**
     * True while a request is in flight; onLoadMore uses it to drop overlapping load-more
     * gestures.
     */
    public boolean isLoading;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract Observable<BaseEntity<ListEntity<T>>> request(int page);

    /**
     * Two-column grid by default; list-style subclasses override this with a LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_list, container, false);
    }

    @Override
    public void initView() {
        // Runs once the view exists, so requireView is valid. Subclasses that override initView
        // call super first because they use refreshLayout and recyclerView.
        View root = requireView();
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.mRefresh);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadData();
    }

    public void loadData() {
        isLoading = true;
        LifecycleBinder.bind(this, request(page))
                .subscribe(new DataObserver<ListEntity<T>>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(ListEntity<T> data) {
                        // A null body or null list becomes an empty list, so the size check below
                        // sees 0 and ends paging.
                        List<T> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                        if (page == 1) {
                            // Registered on the first page so that an empty result shows the
                            // placeholder layout.
                            adapter.setEmptyView(R.layout.empty_activity_two, recyclerView);
                        }
                        show(list, page == 1);
                        // For example, a 7-row page 3 gives 7 < 20, so load-more is closed with no
                        // more data, while a full 20-row page keeps it open.
                        finish(list.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onHandleError(String message) {
                        super.onHandleError(message);
                        // Steps back so the next gesture asks for the same page again. For
                        // example, if page 3 fails, page returns to 2.
                        if (page > 1) {
                            page--;
                        }
                        finish(false);
                    }
                });
    }

    protected void show(List<T> list, boolean firstPage) {
        if (firstPage) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Calls finishRefresh on page 1 and finishLoadMore otherwise, with no delay, success true and
     * lastPage as the no-more-data flag.
     */
    private void finish(boolean lastPage) {
        isLoading = false;
        if (page == 1) {
            refreshLayout.finishRefresh(0, true, lastPage);
        } else {
            refreshLayout.finishLoadMore(0, true, lastPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // Ends the spinner without touching page, so an overlapping gesture cannot bump page past
        // a request that is still in flight.
        if (isLoading) {
            refresh.finishLoadMore();
            return;
        }
        page++;
        loadData();
    }
}
