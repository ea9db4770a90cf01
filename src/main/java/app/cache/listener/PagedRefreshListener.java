/*
 * Handles pull-to-refresh for two list screens chosen by kind. Kind 0 calls loadAuthors on a
 * FollowVideoAuthorFragment. Any other kind resets a StarMovieListFragment to page 1, removes its
 * adapter footers and calls loadData. A fragment of the wrong type for its kind throws
 * ClassCastException.
 */
package app.cache.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.fragment.StarMovieListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Refresh handler shared by list screens; {@code kind} selects the fragment type. */
public final class PagedRefreshListener implements OnRefreshListener {
    public final LazyFragment fragment;
    public final int kind;

    public PagedRefreshListener(LazyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        switch (kind) {
            case 0:
                FollowVideoAuthorFragment fragment = (FollowVideoAuthorFragment) this.fragment;
                // This branch leaves any page state alone and only calls loadAuthors.
                fragment.loadAuthors();
                break;
            default:
                StarMovieListFragment fragment2 = (StarMovieListFragment) this.fragment;
                fragment2.page = 1;
                BaseQuickAdapter baseQuickAdapter = fragment2.adapter;
                if (baseQuickAdapter != null) {
                    // Footers are cleared before the reload, and a null adapter is skipped.
                    baseQuickAdapter.removeAllFooterView();
                }
                fragment2.loadData();
                return;
        }
    }
}
