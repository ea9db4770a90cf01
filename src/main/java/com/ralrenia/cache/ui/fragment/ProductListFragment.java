package com.ralrenia.cache.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;

import app.cache.listener.SubscribeToggleCallback;
import auth.ApiClient;
import helper.ImageLoader;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import route.Router;

public class ProductListFragment extends PagedListFragment<ProductData> {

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
        rows.setOnItemChildClickListener((a, view, position) -> subscribe(position));
        return rows;
    }

    private void subscribe(int position) {
        ProductData product = adapter.getItem(position);
        if (product == null) {
            return;
        }
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            return;
        }
        LifecycleBinder.bind(this, ApiClient.getService().followProduct(product.getId()))
                .subscribe(new SubscribeToggleCallback(product, this, position, getActivity()));
    }

    @Override
    protected Observable<BaseEntity<ListEntity<ProductData>>> request(int page) {
        return ApiClient.getService().getProducts("", page);
    }
}
