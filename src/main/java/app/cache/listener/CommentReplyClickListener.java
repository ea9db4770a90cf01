/*
 * Opens a comment detail dialog when the reply icon or the comment row itself is tapped in the
 * discussion list. The tapped comment is looked up by position in the fragment's adapter and
 * passed along with the fragment's activity and movie id. Taps on other child views are ignored.
 */
package app.cache.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.wrmomojav.app.R;

import app.dialog.CommentDetailDialog;

public final class CommentReplyClickListener implements BaseQuickAdapter.OnItemChildClickListener {


    public final VideoDiscussFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoDiscussFragment videoDiscussFragment = this.fragment;
        int id = view.getId();
        if (id == R.id.iv_reply || id == R.id.layout_comment_item) {
            BaseQuickAdapter adapter = videoDiscussFragment.adapter;
            // Without an adapter the dialog is still shown, but with a null comment.
            MoviesComment moviesComment = adapter != null ? (MoviesComment) adapter.getItem(i) : null;
            // The dialog is attached to the fragment's child fragment manager under a fixed tag.
            new CommentDetailDialog(videoDiscussFragment.mActivity, moviesComment, videoDiscussFragment.movieId).show(videoDiscussFragment.getChildFragmentManager(), "movieDiscussDialog");
        }
    }

    public CommentReplyClickListener(VideoDiscussFragment videoDiscussFragment) {
        this.fragment = videoDiscussFragment;
    }
}
