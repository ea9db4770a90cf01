/*
 * Shows the attention-list results in a pull-to-refresh RecyclerView backed by FollowUpAdapter.
 * initView creates the adapter and wires the list, its click handlers and the refresh listener.
 * onFirstLoad then calls loadAuthors, which runs the request on a background scheduler and hands
 * the result to the adapter on the main thread. Views are resolved through an id-to-view cache
 * that onDestroyView empties.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.ApiClient;
import auth.ProgressObserver;

import app.cache.listener.ItemChildClickHandler;
import app.cache.listener.PagedRefreshListener;

import com.ralrenia.cache.adapter.FollowUpAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R;

import handlers.ItemClickHandler;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class FollowVideoAuthorFragment extends LazyFragment {
    /**
     * Null until initView runs, which is why every later use checks it first.
     */
    public FollowUpAdapter adapter;
    /**
     * Maps a boxed view id to the View found for it; filled lazily by _$_findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public final void loadAuthors() {
        // The request runs on the io scheduler and its callbacks on the main thread, and
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        ApiClient.getService().getAttentionList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ProgressObserver(getActivity(), false) {
            @Override
            public void onSuccess(Object obj) {
                List list = (List) obj;
                ((SmartRefreshLayout) FollowVideoAuthorFragment.this._$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh)).finishRefresh();
                // An empty result shows the empty layout and stops further load-more, but the
                // empty list still reaches setNewData below, replacing any old rows.
                if (list.isEmpty()) {
                    FollowUpAdapter followUpAdapter = FollowVideoAuthorFragment.this.adapter;
                    if (followUpAdapter != null) {
                        followUpAdapter.setEmptyView(R.layout.empty_activity_two, (RecyclerView) FollowVideoAuthorFragment.this._$_findCachedViewById(com.ralrenia.cache.R.id.recyclerView));
                    }
                    ((SmartRefreshLayout) FollowVideoAuthorFragment.this._$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                }
                FollowUpAdapter followUpAdapter2 = FollowVideoAuthorFragment.this.adapter;
                if (followUpAdapter2 != null) {
                    followUpAdapter2.setNewData(list);
                }
            }

            @Override
            public void onFailure(String str) {
                // On failure only the refresh spinner is stopped; the adapter keeps the rows it
                // already had.
                super.onFailure(str);
                ((SmartRefreshLayout) FollowVideoAuthorFragment.this._$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh)).finishRefresh();
            }
        });
    }

    public View _$_findCachedViewById(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        // A cached view is returned at once; otherwise the current view hierarchy is searched, and
        // a missing hierarchy or id returns null without caching, so the next call searches again.
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(id)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void initView() {
        this.adapter = new FollowUpAdapter();
        ((RecyclerView) _$_findCachedViewById(com.ralrenia.cache.R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) _$_findCachedViewById(com.ralrenia.cache.R.id.recyclerView)).setAdapter(this.adapter);
        ((SmartRefreshLayout) _$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh)).setEnableLoadMoreWhenContentNotFull(true);
        FollowUpAdapter followUpAdapter = this.adapter;
        if (followUpAdapter != null) {
            followUpAdapter.setOnItemChildClickListener(new ItemChildClickHandler(this, 0));
        }
        FollowUpAdapter followUpAdapter2 = this.adapter;
        if (followUpAdapter2 != null) {
            followUpAdapter2.setOnItemClickListener(new ItemClickHandler(0, this));
        }
        ((SmartRefreshLayout) _$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh)).setOnRefreshListener(new PagedRefreshListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that ids are not resolved to views of the destroyed hierarchy.
        this.viewCache.clear();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadAuthors();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery.
        return layoutInflater.inflate(R.layout.layout_refresh_list, viewGroup, false);
    }
}
