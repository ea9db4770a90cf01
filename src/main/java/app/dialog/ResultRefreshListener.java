/*
 * Drives paging of the comment dialog's reply list from a pull-to-refresh layout. It sets the
 * dialog's pageIndex before each loadReplies call.
 */
package app.dialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class ResultRefreshListener implements OnRefreshLoadMoreListener {
    public final CommentDetailDialog fragment;

    public ResultRefreshListener(CommentDetailDialog commentDetailDialog) {
        this.fragment = commentDetailDialog;
    }

    // loads the next page of replies
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        CommentDetailDialog commentDetailDialog = this.fragment;
        // The increment happens before loading, so loadReplies must read pageIndex to fetch the
        // next page. Pages count from 1, as onRefresh shows.
        commentDetailDialog.pageIndex++;
        commentDetailDialog.loadReplies();
    }

    // reloads the replies from the first page
    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        CommentDetailDialog commentDetailDialog = this.fragment;
        commentDetailDialog.pageIndex = 1;
        commentDetailDialog.loadReplies();
    }
}
