/*
 * Shows the products of one category as a two-column grid with pull-to-refresh and load-more,
 * wrapped by LoadSir for alternate layouts. loadData asks the product endpoint for 20 items of the
 * current page, filtered by categoryId and keyword. It hands the response to ProductListObserver
 * together with this fragment. Gestures go to ProductRefreshListener, which is also given this
 * fragment.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.ApiClient;

import app.cache.listener.ProductListObserver;
import app.cache.listener.ProductRefreshListener;
import dialog.ProductItemClickListener;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wrmomojav.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailListFragment extends LazyFragment implements com.kingja.loadsir.callback.Callback.OnReloadListener{
    public MovieAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public int page = 1;
    /**
     * Sent as the keyword filter; empty by default.
     */
    public String keyword = "";
    public LoadService loadService;
    public View rootView;
    /**
     * Sent as a string, so the default 0 goes out as "0".
     */
    public int categoryId;

    public void loadData() {
        Observable<BaseEntity<ListEntity<Movies>>> observable = ApiClient.getService()
                .getProductList("", "", categoryId + "", keyword, page, 20);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProductListObserver(this,getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        Callback.OnReloadListener onReloadListener = this;
        loadService = LoadSir.getDefault().register(rootView, onReloadListener);
        return loadService.getLoadLayout();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadData();
    }

    @Override
    public void onReload(View v) {
        // Keeps page as it is, so the same page is requested again.
        loadData();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.mRefresh);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MovieAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // Load-more is offered even when the grid doesn't fill the screen, so a short page can
        // still lead to a request for the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        adapter.setOnItemClickListener(new ProductItemClickListener(this,1));
        refreshLayout.setOnRefreshLoadMoreListener(new ProductRefreshListener(this));
    }


}
