package app.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.StarMatchKeywordsAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.ui.page.search.SearchStarFragment;
import com.wrmomojav.app.R;

import auth.ApiRepository;
import helper.ActivityNavigator;
import navigation.RouteNavigator;
import pd.d;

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
        // Rapid repeat taps are ignored altogether, including the row tap.
        if (!ActivityNavigator.isFastDoubleClick()) {
            // A row tap opens star details; only btnAction subscribes.
            if (view.getId() != R.id.rootView) {
                if (view.getId() == R.id.btnAction) {
                    if (PlayerApplication.instance.needsLogin()) {
                        RouteNavigator.navigate("/app/login");
                        return;
                    }
                    // Id comes from the fragment's stars list, while row taps read the adapter's
                    // list; both must share the same order.
                    String id = searchStarFragment.stars.get(position).getId();
                    d<BaseEntity<Object>> request = ApiRepository.get().subscribeStar(id);
                    request.f(he.a_2.b).d(rd.a_2.a()).c(searchStarFragment.bindToLifecycle()).b(new StarSubscribeCallback(searchStarFragment, position, searchStarFragment.getActivity()));
                    return;
                }
                return;
            }
            RouteNavigator.navigate("/star/starDetail", "id", starMatchKeywordsAdapter.stars.get(position).getId(), "avatar", starMatchKeywordsAdapter.stars.get(position).getAvatar());
        }
    }
}
