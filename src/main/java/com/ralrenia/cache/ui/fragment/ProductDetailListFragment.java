package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.ApiService;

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

import pd.d;

/**
 * Two-column product grid filtered by categoryId and keyword, loaded lazily and paged 20 items at
 * a time.
 */
public class ProductDetailListFragment extends LazyFragment implements com.kingja.loadsir.callback.Callback.OnReloadListener{
    public MovieAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public int page = 1;
    public String keyword = "";
    public LoadService loadService;
    public View rootView;
    public int categoryId;

    public void loadData() {
        d<BaseEntity<ListEntity<Movies>>> observable = ApiService.getInstance()
                .getProductList("", "", categoryId + "", keyword, page, 20);
        observable.f(he.a_2.b)
                .d(rd.a_2.a())
                .c(bindToLifecycle())
                .b(new ProductListObserver(this,getActivity()));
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
        // Unlike MessageFragment, a retry keeps the current page instead of resetting it to 1.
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

        // Called with true here, unlike the two message lists, which pass false.
        refreshLayout.B(true);
        adapter.setOnItemClickListener(new ProductItemClickListener(this,1));
        refreshLayout.E(new ProductRefreshListener(this));
    }


}
