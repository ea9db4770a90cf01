/*
 * Handles a successful subscribe or unsubscribe request for a star in the search list. It flips
 * the star's subscribed flag at the stored position and refreshes the list if an adapter is
 * present. It then shows a toast that matches the new state and posts the star's id and new state
 * on the default EventBus.
 */
package app.search;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.ui.page.search.SearchStarFragment;
import com.ralrenia.cache.utils.ToastHelper;
import com.wrmomojav.app.R;

import java.util.ArrayList;

import auth.DataObserver;
import common.StarSubscribeEvent;
import org.greenrobot.eventbus.EventBus;

public final class StarSubscribeCallback extends DataObserver<Object> {
    public final SearchStarFragment fragment;
    /**
     * This is an index into the fragment's stars list. It must still point at the same star when
     * the response arrives, or another star's flag is flipped.
     */
    public final int position;

    public StarSubscribeCallback(SearchStarFragment searchStarFragment, int position, FragmentActivity activity) {
        super(activity, true);
        this.fragment = searchStarFragment;
        this.position = position;
    }

    public void onHandleSuccess(Object obj) {
        int subscribed;
        SearchStarFragment searchStarFragment = this.fragment;
        ArrayList<Star> stars = searchStarFragment.stars;
        int index = this.position;
        // flip the subscription state of the clicked star
        if (stars.get(index).is_subscrib() == 1) {
            subscribed = 0;
        } else {
            subscribed = 1;
        }
        stars.get(index).set_subscrib(subscribed);
        RecyclerView.Adapter starAdapter = searchStarFragment.adapter;
        if (starAdapter != null) {
            starAdapter.notifyDataSetChanged();
        }
        Context context = searchStarFragment.getContext();
        // The toast defaults to the cancelled message and switches to the subscribed message only
        // when the new state is 1.
        int messageId = R.string.cancel_star_subscribed;
        if (subscribed == 1) {
            messageId = R.string.star_subscribed;
        }
        ToastHelper.show(context, searchStarFragment.getString(messageId));
        EventBus.getDefault().post(new StarSubscribeEvent(stars.get(index).getId(), subscribed));
    }
}
