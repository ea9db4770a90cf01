/*
 * Base for paged search result lists. Subclasses supply the row adapter and the request for a
 * keyword and page, and load fetches pages starting at 1. A keyword may arrive before or after the
 * view exists, so search and onViewCreated each start the first load only when the other half is
 * ready. Pull-to-refresh is off, and load-more asks for page + 1.
 */
package com.ralrenia.cache.ui.page.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import auth.DataObserver;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

public abstract class SearchListFragment<T> extends RxBaseFragment {
    /**
     * A page shorter than this is treated as the last one and stops further load-more.
     */
    public static final int PAGE_SIZE = 20;

    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public String keyword;
    /**
     * The last page loaded successfully. It advances only on success, so a failed load-more asks
     * for the same next page again.
     */
    public int page = 1;
    private SmartRefreshLayout refreshLayout;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract Observable<BaseEntity<ListEntity<T>>> request(String keyword, int page);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        adapter.setEmptyView(R.layout.empty_activity_two, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.mRefresh);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        if (keyword != null) {
            load(1);
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        if (adapter != null) {
            load(1);
        }
    }

    protected void load(int next) {
        LifecycleBinder.bind(this, request(keyword, next))
                .subscribe(new DataObserver<ListEntity<T>>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(ListEntity<T> data) {
                        // A null response or null list is treated as an empty page, which also
                        // ends load-more.
                        List<T> list = data == null || data.getList() == null ? java.util.Collections.emptyList() : data.getList();
                        // Page 1 replaces the rows and later pages append. For example, 20 rows on
                        // page 1 and 7 on page 2 give 27 rows, and since 7 is less than 20,
                        // load-more is marked as having no more data.
                        if (next == 1) {
                            adapter.getData().clear();
                        }
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                        page = next;
                        refreshLayout.finishLoadMore(0, true, list.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onHandleError(String message) {
                        super.onHandleError(message);
                        // A failure ends the load-more spinner as unsuccessful; the page number
                        // and rows are kept.
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }
}
