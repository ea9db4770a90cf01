/*
 * Switches the discussion list between hot and new ordering when a sort radio button is checked.
 * Either choice resets paging to page 1, sets the fragment's sort type, enables load-more on the
 * refresh layout and reloads the comments. Any other button id returns without reloading.
 */
package app.cache.listener;

import android.widget.RadioGroup;

import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wrmomojav.app.R;

import navigation.ActivityNavigator;

public final class CommentTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final VideoDiscussFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        VideoDiscussFragment videoDiscussFragment = this.fragment;
        // A check that arrives within the fast-click window is dropped. The page and sort type
        // then stay as they were, even though the radio group already shows the new choice.
        if (!ActivityNavigator.isFastClick()) {
            SmartRefreshLayout refreshLayout;
            switch (i) {
                case R.id.rb_hot:
                    // The page and sort type are set before loadComments, which runs after the
                    // switch and reads them.
                    videoDiscussFragment.page = 1;
                    videoDiscussFragment.sortType = videoDiscussFragment.sortHot;
                    refreshLayout = (SmartRefreshLayout) videoDiscussFragment._$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh);
                    if (refreshLayout != null) {
                        // Load-more is enabled again for the new ordering, whatever state the
                        // previous list left it in.
                        refreshLayout.setEnableLoadMore(true);
                    }
                    break;

                case R.id.rb_new:
                    videoDiscussFragment.page = 1;
                    videoDiscussFragment.sortType = videoDiscussFragment.sortNew;
                    refreshLayout = (SmartRefreshLayout) videoDiscussFragment._$_findCachedViewById(com.ralrenia.cache.R.id.mRefresh);
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    break;

                default:
                    return;
            }
            videoDiscussFragment.loadComments();
        }
    }

    public CommentTabCheckListener(VideoDiscussFragment videoDiscussFragment) {
        this.fragment = videoDiscussFragment;
    }
}
