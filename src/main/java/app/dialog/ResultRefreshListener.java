package app.dialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import mc.e_2;
import pc.g_2;

public final class ResultRefreshListener implements g_2 {
    public final CommentDetailDialog fragment;

    public ResultRefreshListener(CommentDetailDialog commentDetailDialog) {
        this.fragment = commentDetailDialog;
    }

    // loads the next page of replies
    @Override
    public final void r(e_2 refreshLayout) {
        CommentDetailDialog commentDetailDialog = this.fragment;
        commentDetailDialog.pageIndex++;
        commentDetailDialog.loadReplies();
    }

    // reloads the replies from the first page
    @Override
    public final void y(SmartRefreshLayout smartRefreshLayout) {
        CommentDetailDialog commentDetailDialog = this.fragment;
        // Pages start at 1, not 0.
        commentDetailDialog.pageIndex = 1;
        commentDetailDialog.loadReplies();
    }
}
