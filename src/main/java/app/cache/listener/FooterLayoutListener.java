/*
 * Layout listener that adds a common footer view to the subscription list once the footer layout
 * has been laid out. It unregisters itself first. It then builds the footer from the fragment's
 * activity, footer layout, refresh layout and footer callback, and appends it to the adapter.
 */
package app.cache.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;
import com.ralrenia.cache.ui.widget.CommonFooterView;

public final class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubscriptionFragment fragment;

    public FooterLayoutListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onGlobalLayout() {
        SubscriptionFragment subscriptionFragment = this.fragment;
        View view = subscriptionFragment.footerLayout;
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Unregistering first makes each registration run only once;
                // SubscriptionListCallback registers the listener again after every page shorter
                // than 20 items.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
        // The footer is built even when the adapter is missing; it is simply not added then.
        CommonFooterView commonFooterView = new CommonFooterView(subscriptionFragment.mActivity, subscriptionFragment.footerLayout, subscriptionFragment.refreshLayout, subscriptionFragment.footerCallback);
        BaseQuickAdapter baseQuickAdapter = subscriptionFragment.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.addFooterView(commonFooterView);
        }
    }
}
