/*
 * Handles one page of the subscription list. On success it ends the refresh, then replaces the
 * adapter data for page 1 or appends it for later pages, and shows or hides the data view. When a
 * page holds fewer than 20 items it also turns off load-more, clears the footers and registers
 * FooterLayoutListener, which adds the end footer after the next layout pass. On error it steps
 * the page counter back and ends both refresh and load-more, so neither indicator stays running.
 */
package app.cache.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import auth.DataObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SubscriptionListCallback extends DataObserver {
    public final SubscriptionFragment fragment;

    @Override
    public final void onHandleSuccess(Object obj) {
        ListEntity listEntity = (ListEntity) obj;
        SubscriptionFragment subscriptionFragment = this.fragment;
        SmartRefreshLayout smartRefreshLayout = subscriptionFragment.refreshLayout;
        if (smartRefreshLayout != null) {
            // The refresh is finished for every page, so a pull-to-refresh indicator never stays
            // open after a reply.
            smartRefreshLayout.finishRefresh();
        }
        // A null result is treated as an empty page.
        if (listEntity == null) {
            listEntity = new ListEntity();
        }
        boolean z = false;
        // Page 1 re-enables load-more, which an earlier short page may have turned off, and
        // replaces the whole list.
        if (subscriptionFragment.page == 1) {
            SmartRefreshLayout smartRefreshLayout2 = subscriptionFragment.refreshLayout;
            if (smartRefreshLayout2 != null) {
                smartRefreshLayout2.setEnableLoadMore(true);
            }
            BaseQuickAdapter adapter = subscriptionFragment.adapter;
            if (adapter != null) {
                adapter.setNewData(listEntity.getList());
            }
        } else {
            SmartRefreshLayout smartRefreshLayout3 = subscriptionFragment.refreshLayout;
            if (smartRefreshLayout3 != null) {
                smartRefreshLayout3.finishLoadMore();
            }
            // An empty later page adds nothing to the list; because its size is under 20, it also
            // ends paging further down.
            if (listEntity.getList().size() > 0) {
                BaseQuickAdapter adapter2 = subscriptionFragment.adapter;
                if (adapter2 != null) {
                    adapter2.addData(listEntity.getList());
                }
                RecyclerView.Adapter adapter = subscriptionFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // z is true when there is anything to show. For example, page 1 with 0 items gives false,
        // while page 3 with 0 items gives true.
        if (listEntity.getList().size() > 0 || subscriptionFragment.page > 1) {
            z = true;
        }
        View view = subscriptionFragment.dataView;
        if (view != null) {
            // The data view is hidden only when the first page is empty; an empty later page keeps
            // the items loaded before it.
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        // A page with fewer than 20 items ends paging. For example, a page of 12 turns load-more
        // off, while a page of 20 leaves it on.
        if (listEntity.getList().size() < 20) {
            SmartRefreshLayout smartRefreshLayout4 = subscriptionFragment.refreshLayout;
            if (smartRefreshLayout4 != null) {
                smartRefreshLayout4.setEnableLoadMore(false);
            }
            BaseQuickAdapter adapter3 = subscriptionFragment.adapter;
            if (adapter3 != null) {
                // Old footers are removed before FooterLayoutListener adds a new one, so this path
                // leaves at most one footer.
                adapter3.removeAllFooterView();
            }
            View footerLayout = subscriptionFragment.footerLayout;
            if (footerLayout != null) {
                ViewTreeObserver viewTreeObserver = footerLayout.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The footer is added from a layout callback rather than here, once
                    // footerLayout has been laid out.
                    viewTreeObserver.addOnGlobalLayoutListener(new FooterLayoutListener(subscriptionFragment));
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        SubscriptionFragment subscriptionFragment = this.fragment;
        // A failed later page is asked for again by the next load-more.
        if (subscriptionFragment.page > 1) {
            subscriptionFragment.page--;
        }
        SmartRefreshLayout smartRefreshLayout = subscriptionFragment.refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        SmartRefreshLayout smartRefreshLayout2 = subscriptionFragment.refreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.finishLoadMore();
        }
    }

    public SubscriptionListCallback(SubscriptionFragment subscriptionFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity, false);
        this.fragment = subscriptionFragment;
    }
}
