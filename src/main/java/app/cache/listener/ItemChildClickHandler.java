/*
 * Handles a child tap in an attention list: it looks up the AttentionData at the tapped position
 * and sends a follow request for its p_id. The request is wrapped by LifecycleBinder with the
 * fragment, and FollowStatusObserver handles the reply with the author, the fragment and its
 * activity.
 */
package app.cache.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;

import auth.ApiClient;
import lifecycle.LifecycleBinder;

/** Shared child-click handler: 0 toggles following the author of the row. */
public final class ItemChildClickHandler implements BaseQuickAdapter.OnItemChildClickListener {
    private final Object target;

    public ItemChildClickHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The target must be a FollowVideoAuthorFragment; anything else throws ClassCastException
        // at the first tap.
        FollowVideoAuthorFragment fragment = (FollowVideoAuthorFragment) target;
        AttentionData author = (AttentionData) adapter.getItem(position);
        // A position with no item is ignored, so no request is sent.
        if (author == null) {
            return;
        }
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        LifecycleBinder.bind(fragment, ApiClient.getService().followAuthor(author.getP_id()))
                .subscribe(new FollowStatusObserver(author, fragment, fragment.requireActivity()));
    }
}
