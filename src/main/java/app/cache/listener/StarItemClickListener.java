/*
 * Handles taps inside a star list row. A tap on the row root opens the star detail route with the
 * star's id and avatar. A tap on the action button sends a logged-out user to login; otherwise it
 * sends a subscribe request for the star and passes the reply to StarSubscribeCallback. Fast
 * repeated taps and taps on other child views are ignored.
 */
package app.cache.listener;

import android.view.View;

import auth.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.StarListAdapter;
import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.wrmomojav.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import navigation.ActivityNavigator;
import route.Router;

public final class StarItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final StarListAdapter adapter;

    public final StarListFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        StarListAdapter starListAdapter = this.adapter;
        StarListFragment starListFragment = this.fragment;
        if (!ActivityNavigator.isFastClick()) {
            if (view.getId() == R.id.rootView) {
                // The detail route reads the star from the adapter's starList, while the subscribe
                // branch reads the fragment's stars. Both lists are indexed by the same position.
                Router.navigate("/star/starDetail",
                        "id",
                        starListAdapter.starList.get(i).getId(),
                        "avatar",
                        starListAdapter.starList.get(i).getAvatar()
                );
            } else if (view.getId() == R.id.btnAction) {
                if (PlayerApplication.Companion.needLogin()) {
                    Router.navigate("/app/login");
                } else {
                    // The star id is sent as a string. The reply is observed on the main thread
                    // and bound to the fragment's lifecycle, so the callback only runs while the
                    // fragment is alive.
                    ApiClient.getService().subscribeStar(starListFragment.stars.get(i).getId().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(starListFragment.bindToLifecycle()).subscribe(new StarSubscribeCallback(starListFragment, i, starListFragment.getActivity()));
                }
            }
        }
    }

    public StarItemClickListener(StarListAdapter starListAdapter, StarListFragment starListFragment) {
        this.adapter = starListAdapter;
        this.fragment = starListFragment;
    }
}
