/*
 * Loads the next page of a star's movie list when the refresh layout asks for more. The request is
 * ignored while a load is in progress. Otherwise the page counter is advanced, footers are cleared
 * from the adapter and loadData fetches the new page.
 */
package app.cache.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.fragment.StarMovieListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final StarMovieListFragment fragment;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        StarMovieListFragment starMovieListFragment = this.fragment;
        if (!starMovieListFragment.isLoading) {
            // The page is raised before loadData runs, so loadData sees the next page number; for
            // example, 1 becomes 2.
            starMovieListFragment.page++;
            BaseQuickAdapter baseQuickAdapter = starMovieListFragment.adapter;
            if (baseQuickAdapter != null) {
                baseQuickAdapter.removeAllFooterView();
            }
            starMovieListFragment.loadData();
        }
    }

    public LoadMoreListener(StarMovieListFragment starMovieListFragment) {
        this.fragment = starMovieListFragment;
    }
}
