/*
 * Lists producers in one column, filterable by nation, with a subscribe button on each row. The
 * row adapter comes from the static productRows, which SubscriptionFragment also uses with the
 * button unwired. Tapping the nation header fetches the nations and shows them in
 * NationListDialog. On dismiss with a selection, it stores the nation, resets to page 1 and
 * reloads, and request then sends that nation. Tapping a row's button checks login before asking
 * the server to follow the producer.
 */
package com.ralrenia.cache.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Nation;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;

import java.util.List;

import app.cache.listener.SubscribeToggleCallback;
import app.dialog.NationListDialog;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import route.Router;

public class ProductListFragment extends PagedListFragment<ProductData> {
    /**
     * Empty until a nation is picked, and sent as the nation filter on every page request.
     */
    private String nation = "";
    private TextView nationView;

    /**
     * Binds title, avatar and subscribe label; is_subscrib == 1 gives the subscribed text and the
     * selected button state. btnAction is registered for child clicks only when subscribeButton is
     * true, so rows from productRows(false) ignore the button. Row taps open the producer's detail
     * screen.
     */
    static BaseQuickAdapter<ProductData, BaseViewHolder> productRows(boolean subscribeButton) {
        BaseQuickAdapter<ProductData, BaseViewHolder> rows = new BaseQuickAdapter<ProductData, BaseViewHolder>(R.layout.item_star) {
            @Override
            protected void convert(BaseViewHolder helper, ProductData item) {
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.btnAction, helper.itemView.getContext().getString(item.getIs_subscrib() == 1 ? R.string.subscribed : R.string.subscribe));
                helper.getView(R.id.btnAction).setSelected(item.getIs_subscrib() == 1);
                ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getIcon());
                if (subscribeButton) {
                    helper.addOnClickListener(R.id.btnAction);
                }
            }
        };
        rows.setOnItemClickListener((a, view, position) -> ProductDetailActivity.open(rows.getItem(position)));
        return rows;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter<ProductData, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<ProductData, BaseViewHolder> rows = productRows(true);
        // Child clicks can only come from btnAction, which is registered because productRows gets
        // true here.
        rows.setOnItemChildClickListener((a, view, position) -> subscribe(position));
        return rows;
    }

    @Override
    public void initView() {
        super.initView();
        View root = requireView();
        root.findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        nationView = root.findViewById(R.id.tv_nation);
        nationView.setVisibility(View.VISIBLE);
        // Nations are fetched on every tap rather than cached, then handed to pickNation.
        nationView.setOnClickListener(v -> LifecycleBinder.bind(this, ApiClient.getService().getNations())
                .subscribe(new DataObserver<List<Nation>>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(List<Nation> data) {
                        pickNation(data);
                    }
                }));
    }

    /** Shows the nations; the one picked filters the producers. */
    private void pickNation(List<Nation> data) {
        NationListDialog dialog = new NationListDialog(requireContext());
        // Reloads only when the dialog closed with a selection; a negative selectedPosition means
        // nothing was picked, and the list stays as it is.
        dialog.setOnDismissListener(d -> {
            if (dialog.adapter.selectedPosition >= 0) {
                nation = dialog.nations.get(dialog.adapter.selectedPosition).getName();
                nationView.setText(nation);
                page = 1;
                loadData();
            }
        });
        // The dialog is shown before its list is filled, so the notifyDataSetChanged below is what
        // draws the nations; a null list leaves the dialog empty.
        dialog.show();
        if (data != null) {
            dialog.nations.addAll(data);
        }
        dialog.adapter.notifyDataSetChanged();
    }

    private void subscribe(int position) {
        ProductData product = adapter.getItem(position);
        // A user who must log in is sent to the login route and no follow request goes out.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            return;
        }
        // SubscribeToggleCallback receives the product, this fragment and the row position to
        // handle the response.
        LifecycleBinder.bind(this, ApiClient.getService().followProduct(product.getId()))
                .subscribe(new SubscribeToggleCallback(product, this, position, getActivity()));
    }

    @Override
    protected Observable<BaseEntity<ListEntity<ProductData>>> request(int page) {
        // The first argument is always empty; the nation field narrows the result.
        return ApiClient.getService().getProducts("", nation, page);
    }
}
