/*
 * Handles the reply to a follow request for one author. On success it stores the new follow flag
 * on the AttentionData and redraws the author list. It then posts a PersonFollowEvent on the
 * default EventBus with the author's p_id and the raw status. Failures are ignored.
 */
package app.cache.listener;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import auth.ProgressObserver;

import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.dc.PersonFollowEvent;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;

import org.greenrobot.eventbus.EventBus;

public final class FollowStatusObserver extends ProgressObserver {
    public final AttentionData attentionData;
    public final FollowVideoAuthorFragment fragment;

    public FollowStatusObserver(AttentionData attentionData, FollowVideoAuthorFragment fragment, FragmentActivity activity) {
        super(activity, true);
        this.attentionData = attentionData;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onSuccess(Object data) {
        ActionStatus status = (ActionStatus) data;
        // A status of 1 stores false; any other value, such as 0 or 2, stores true.
        attentionData.setAttention(status.getStatus() != 1);
        RecyclerView.Adapter adapter = fragment.adapter;
        // A null adapter only skips the redraw, and the event is still posted.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new PersonFollowEvent(attentionData.getP_id(), status.getStatus()));
    }
}
