/*
 * Shows producer search results, each row with a subscribe toggle. Rows read the title, icon and
 * is_subscrib fields; taps on child views go to a CommentChildClickListener and row taps go to an
 * ActionRouter. FollowCallback applies a successful subscribe or unsubscribe to the row's item,
 * adjusts its count, posts a SubscribeEvent and redraws that row.
 */
package com.ralrenia.cache.ui.page.search;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.SubscribeEvent;
import com.ralrenia.cache.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import app.dialog.CommentChildClickListener;
import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import io.reactivex.Observable;

public class SearchProductFragment extends SearchListFragment<ProductData> {

    @Override
    protected BaseQuickAdapter<ProductData, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<ProductData, BaseViewHolder> rows = new BaseQuickAdapter<ProductData, BaseViewHolder>(R.layout.item_search_product) {
            @Override
            protected void convert(BaseViewHolder helper, ProductData item) {
                helper.setText(R.id.tv_name, item.getTitle());
                // is_subscrib equal to 1 means subscribed; any other value shows the subscribe
                // label and the unselected state.
                helper.setText(R.id.tv_follow, helper.itemView.getContext().getString(item.getIs_subscrib() == 1 ? R.string.subscribed : R.string.subscribe));
                helper.getView(R.id.tv_follow).setSelected(item.getIs_subscrib() == 1);
                // Registers the follow button so the child click listener set below receives its
                // taps.
                helper.addOnClickListener(R.id.tv_follow);
                ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getIcon());
            }
        };
        rows.setOnItemChildClickListener(new CommentChildClickListener(this, 1));
        rows.setOnItemClickListener(new ActionRouter(4, this));
        return rows;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<ProductData>>> request(String keyword, int page) {
        return ApiClient.getService().getProducts(keyword, "", page);
    }

    /**
     * Built for each follow request with the row's item and adapter position. The position must
     * still point at that item when the answer arrives, otherwise a different row is redrawn.
     */
    public static final class FollowCallback extends DataObserver<Object> {
        private final ProductData product;
        private final SearchProductFragment fragment;
        private final int position;

        public FollowCallback(ProductData product, SearchProductFragment fragment, int position, Activity activity) {
            super(activity, true);
            this.product = product;
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onHandleSuccess(Object data) {
            // The new state is flipped from the local state, not read from the server reply. 0
            // becomes 1 with the count raised by one, for example 41 to 42; any other value
            // becomes 0 with the count lowered by one.
            boolean follow = product.getIs_subscrib() == 0;
            product.setIs_subscrib(follow ? 1 : 0);
            product.setSubscribs(product.getSubscribs() + (follow ? 1 : -1));
            ToastHelper.show(activity, fragment.getString(follow ? R.string.product_subscribe : R.string.cancel_product_subscribe));
            // The event carries the same changed item object that this row holds.
            EventBus.getDefault().post(new SubscribeEvent(product));
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
