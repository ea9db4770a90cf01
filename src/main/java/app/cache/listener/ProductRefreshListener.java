/*
 * Pages ProductDetailListFragment from the refresh layout. Load-more increments page and calls
 * loadData. Refresh sets page to 1, removes the adapter's footers and calls loadData.
 * ProductListObserver steps the same page field back when a later page fails.
 */
package app.cache.listener;

import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class ProductRefreshListener implements OnRefreshLoadMoreListener {
    public final ProductDetailListFragment fragment;

    public ProductRefreshListener(ProductDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ProductDetailListFragment productDetailListFragment = this.fragment;
        productDetailListFragment.page++;
        productDetailListFragment.loadData();
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        ProductDetailListFragment productDetailListFragment = this.fragment;
        productDetailListFragment.page = 1;
        // Footers are removed before the reload, and the adapter is used without a null check.
        productDetailListFragment.adapter.removeAllFooterView();
        productDetailListFragment.loadData();
    }
}
