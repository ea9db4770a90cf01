/*
 * Lists the user's subscribed producers using the shared producer rows, without a working
 * subscribe button. Loading reuses the base page counter but hands each response to
 * SubscriptionListCallback instead of the base handler.
 */
package com.ralrenia.cache.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ProductData;

import app.cache.listener.SubscriptionListCallback;
import auth.ApiClient;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;

public class SubscriptionFragment extends PagedListFragment<ProductData> {
    public View dataView;
    public View footerLayout;
    /**
     * autoRefresh plays the refresh animation and triggers onRefresh, which resets page to 1 and
     * reloads.
     */
    public final View.OnClickListener footerCallback = v -> refreshLayout.autoRefresh();

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter<ProductData, BaseViewHolder> createAdapter() {
        return ProductListFragment.productRows(false);
    }

    @Override
    public void initView() {
        super.initView();
        // Once initView has run, both fields refer to the list itself; before that they are null.
        dataView = recyclerView;
        footerLayout = recyclerView;
    }

    @Override
    public void loadData() {
        // The base show and finish steps do not run here; the callback receives this fragment and
        // deals with the result.
        LifecycleBinder.bind(this, request(page))
                .subscribe(new SubscriptionListCallback(this, getActivity()));
    }

    @Override
    protected Observable<BaseEntity<ListEntity<ProductData>>> request(int page) {
        return ApiClient.getService().getSubscriptions(page);
    }
}
