/*
 * Drives NoticeFragment's paging from the refresh layout. Load-more increments the fragment's page
 * and calls loadData, while pull-to-refresh sets page back to 1 and calls loadData.
 */
package app.cache.listener;

import com.ralrenia.cache.ui.fragment.NoticeFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class NoticeRefreshListener implements OnRefreshLoadMoreListener {
    public final NoticeFragment fragment;

    public NoticeRefreshListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        NoticeFragment noticeFragment = this.fragment;
        // Page changes before loadData in both paths, so a load always starts with the updated
        // value.
        noticeFragment.page++;
        noticeFragment.loadData();
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        NoticeFragment noticeFragment = this.fragment;
        noticeFragment.page = 1;
        noticeFragment.loadData();
    }
}
