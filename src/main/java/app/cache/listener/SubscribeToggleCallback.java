/*
 * Applies a product subscribe toggle after the server accepts it. It flips is_subscrib between 0
 * and 1, moves the subscriber count by one and shows a matching toast. It then posts a
 * SubscribeEvent with the updated product and redraws the row at the stored position.
 */
package app.cache.listener;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import auth.DataObserver;

import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.SubscribeEvent;
import com.ralrenia.cache.ui.fragment.ProductListFragment;
import com.ralrenia.cache.utils.ToastHelper;
import com.wrmomojav.app.R;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class SubscribeToggleCallback extends DataObserver<Object> {


    public final ProductData productData;

    public final ProductListFragment fragment;

    public final int position;

    @Override
    public final void onHandleSuccess(Object o) {
        ProductData productData = this.productData;
        int i = productData.getSubscribs();
        // Only a value of 0 counts as unsubscribed; any other value takes the unsubscribe path.
        // For example, 0 with 10 subscribers becomes 1 with 11.
        if (productData.getIs_subscrib() == 0) {
            productData.setIs_subscrib(1);
            productData.setSubscribs(i + 1);
            ToastHelper.show(this.fragment.requireContext(), this.fragment.getString(R.string.product_subscribe));
        } else {
            productData.setIs_subscrib(0);
            productData.setSubscribs(i - 1);
            ToastHelper.show(this.fragment.requireContext(), this.fragment.getString(R.string.cancel_product_subscribe));
        }
        // The event carries the product after its fields were changed, so receivers see the new
        // state and count.
        EventBus.getDefault().post(new SubscribeEvent(this.productData));
        RecyclerView.Adapter adapter = this.fragment.adapter;
        // The row refresh requires an adapter and throws if it is missing.
        Intrinsics.checkNotNull(adapter);
        adapter.notifyItemChanged(this.position);
    }

    public SubscribeToggleCallback(ProductData productData, ProductListFragment fragment, int i, Activity activity) {
        super(activity, true);
        this.productData = productData;
        this.fragment = fragment;
        this.position = i;
    }
}
