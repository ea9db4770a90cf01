/*
 * Handles clicks inside rows of the star keyword match list, ignoring clicks that come too soon
 * after the previous one. A click on the row itself opens the star detail page with that star's id
 * and avatar. A click on the action button sends a subscribe request for the star, or opens the
 * login page when the user must log in. StarSubscribeCallback handles the result for the same row
 * position.
 */
package app.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.StarMatchKeywordsAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.ui.page.search.SearchStarFragment;
import com.wrmomojav.app.R;

import auth.ApiClient;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import navigation.ActivityNavigator;
import route.Router;

public final class StarKeywordClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final StarMatchKeywordsAdapter adapter;
    public final SearchStarFragment fragment;

    public StarKeywordClickListener(StarMatchKeywordsAdapter starMatchKeywordsAdapter, SearchStarFragment searchStarFragment) {
        this.adapter = starMatchKeywordsAdapter;
        this.fragment = searchStarFragment;
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StarMatchKeywordsAdapter starMatchKeywordsAdapter = this.adapter;
        SearchStarFragment searchStarFragment = this.fragment;
        if (!ActivityNavigator.isFastClick()) {
            if (view.getId() != R.id.rootView) {
                if (view.getId() == R.id.btnAction) {
                    if (PlayerApplication.Companion.needLogin()) {
                        Router.navigate("/app/login");
                        return;
                    }
                    // The id here comes from the fragment's stars list, while the detail route
                    // reads the adapter's list. Both lists must therefore hold the same stars in
                    // the same order.
                    String id = searchStarFragment.stars.get(position).getId();
                    Observable<BaseEntity<Object>> request = ApiClient.getService().subscribeStar(id);
                    // The call runs on an io thread, reports on the main thread and ends with the
                    // fragment's lifecycle. The fragment's activity is handed to the callback's
                    // base observer.
                    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(searchStarFragment.bindToLifecycle()).subscribe(new StarSubscribeCallback(searchStarFragment, position, searchStarFragment.getActivity()));
                    return;
                }
                // Clicks on any other child view do nothing.
                return;
            }
            Router.navigate("/star/starDetail", "id", starMatchKeywordsAdapter.stars.get(position).getId(), "avatar", starMatchKeywordsAdapter.stars.get(position).getAvatar());
        }
    }
}
