/*
 * Applies one page of product items to ProductDetailListFragment. Page 1 replaces the adapter data
 * and later pages append to it, and both the refresh and load-more spinners are stopped. A page
 * with fewer than 20 items marks the end of the list. On error, page is stepped back and the error
 * view appears only when the adapter holds nothing. When a reply leaves the list empty, the empty
 * view is shown.
 */
package app.cache.listener;

import androidx.fragment.app.FragmentActivity;

import auth.DataObserver;

import callback.EmptyCallback;
import callback.ErrorCallback;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;

public final class ProductListObserver extends DataObserver {
    public final ProductDetailListFragment fragment;

    public ProductListObserver(ProductDetailListFragment fragment, FragmentActivity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable e) {
        // The parent's error handling runs first, and only then is the fragment's state adjusted.
        super.onError(e);
        ProductDetailListFragment productDetailListFragment = this.fragment;
        // A failed later page is asked for again by the next load-more.
        if (productDetailListFragment.page > 1) {
            productDetailListFragment.page--;
        }
        // Both spinners are stopped, because this observer handles refresh and load-more replies
        // alike.
        productDetailListFragment.refreshLayout.finishRefresh();
        productDetailListFragment.refreshLayout.finishLoadMore();
        if (productDetailListFragment.adapter.getData().isEmpty()) {
            productDetailListFragment.loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public final void onHandleSuccess(Object data) {
        ListEntity listEntity = (ListEntity) data;
        ProductDetailListFragment productDetailListFragment = this.fragment;
        productDetailListFragment.refreshLayout.finishRefresh();
        productDetailListFragment.refreshLayout.finishLoadMore();
        // A null entity or list skips to the empty check below.
        if (listEntity != null && listEntity.getList() != null) {
            productDetailListFragment.loadService.showSuccess();
            if (productDetailListFragment.page == 1) {
                productDetailListFragment.adapter.setNewData(listEntity.getList());
            } else {
                productDetailListFragment.adapter.addData(listEntity.getList());
            }
            // For example, 12 items finish load-more with no more data, while 20 or more switch
            // load-more back on.
            if (listEntity.getList().size() < 20) {
                productDetailListFragment.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                productDetailListFragment.refreshLayout.setEnableLoadMore(true);
            }
            // A non-empty list returns here; an empty first page falls through to the empty view.
            if (!productDetailListFragment.adapter.getData().isEmpty()) {
                return;
            }
        }
        // The empty page never covers items already shown.
        if (productDetailListFragment.adapter.getData().isEmpty()) {
            productDetailListFragment.loadService.showCallback(EmptyCallback.class);
        }
    }
}
