/*
 * Reply to subscribing to a star. A loading dialog shows during the call, and success shows a
 * fixed string from the application context.
 */
package app.route;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.utils.ToastHelper;

import auth.DataObserver;

public final class ActorSubscribeCallback extends DataObserver<Object> {

    public ActorSubscribeCallback(VideoIntroPresenter presenter, FragmentActivity activity, int position) {
        super(activity, true);
    }

    @Override
    public void onHandleSuccess(Object data) {
        // A null context is passed to ToastHelper, so the toast does not depend on the activity
        // still being alive.
        ToastHelper.show(null, PlayerApplication.appContext.getString(R.string.star_subscribed));
    }
}
