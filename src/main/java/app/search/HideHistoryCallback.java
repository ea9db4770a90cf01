/*
 * Observes a request made from the search screen and, on success, hides both the search history
 * header and its tag list.
 */
package app.search;

import android.view.View;

import com.ralrenia.cache.ui.page.search.SearchActivity;
import com.wrmomojav.app.R;

import auth.DataObserver;

public final class HideHistoryCallback extends DataObserver<Object> {
    public final SearchActivity activity;

    public HideHistoryCallback(SearchActivity searchActivity) {
        // The false flag is passed to the base observer unchanged, while StarSubscribeCallback
        // passes true.
        super(searchActivity, false);
        this.activity = searchActivity;
    }

    public void onHandleSuccess(Object obj) {
        SearchActivity searchActivity = this.activity;
        searchActivity.findViewById(R.id.rl_his_search).setVisibility(View.GONE);
        searchActivity.findViewById(R.id.tfl_history).setVisibility(View.GONE);
    }
}
