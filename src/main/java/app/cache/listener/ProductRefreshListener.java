package app.cache.listener;

import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ProductRefreshListener implements pc.g_2 {
    public final ProductDetailListFragment fragment;

    public ProductRefreshListener(ProductDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void r(mc.e_2 refreshLayout) {
        ProductDetailListFragment productDetailListFragment = this.fragment;
        productDetailListFragment.page++;
        productDetailListFragment.loadData();
    }

    @Override
    public final void y(SmartRefreshLayout smartRefreshLayout) {
        ProductDetailListFragment productDetailListFragment = this.fragment;
        productDetailListFragment.page = 1;
        // The adapter is used without a null check, so it must exist before refresh.
        productDetailListFragment.adapter.removeAllFooterView();
        productDetailListFragment.loadData();
    }
}
