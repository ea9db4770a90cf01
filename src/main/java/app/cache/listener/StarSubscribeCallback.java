/*
 * Reports the result of a star subscribe toggle. It works out the new state from the star's
 * current is_subscrib value, shows a subscribed or unsubscribed toast, and posts a
 * StarSubscribeEvent with the star id and the new state. The star object in the list is not
 * changed here.
 */
package app.cache.listener;

import androidx.fragment.app.FragmentActivity;

import auth.DataObserver;

import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.ralrenia.cache.utils.ToastHelper;
import com.wrmomojav.app.R;

import common.StarSubscribeEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class StarSubscribeCallback extends DataObserver<Object> {
    public final StarListFragment fragment;

    public final int position;

    @Override
    public final void onHandleSuccess(Object o) {
        int i;
        StarListFragment starListFragment = this.fragment;
        ArrayList<Star> arrayList = starListFragment.stars;
        int i2 = this.position;
        // A current value of 1 gives a new state of 0, and any other value gives 1. For example, 0
        // becomes 1 and shows the subscribed toast.
        if (arrayList.get(i2).is_subscrib() == 1) {
            i = 0;
        } else {
            i = 1;
        }
        if (i == 1) {
            ToastHelper.show(starListFragment.getContext(), starListFragment.getString(R.string.star_subscribed));
        } else {
            ToastHelper.show(starListFragment.getContext(), starListFragment.getString(R.string.cancel_star_subscribed));
        }
        // The event carries the new state, while the fragment's stars list still holds the old
        // one.
        EventBus.getDefault().post(new StarSubscribeEvent(starListFragment.stars.get(i2).getId(), i));
    }

    public StarSubscribeCallback(StarListFragment starListFragment, int i, FragmentActivity fragmentActivity) {
        super(fragmentActivity, true);
        this.fragment = starListFragment;
        this.position = i;
    }
}
