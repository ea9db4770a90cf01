/*
 * Paged list of points goods built on PagedListFragment. request fetches each page, and
 * createAdapter shows the title and an exchange label on every row. A row tap opens
 * IntegralDetailDialog with a callback, and the number passed back is sent by exchange to
 * exchangeIntegral, bound to this fragment's lifecycle. On success a toast appears and the list
 * reloads.
 */
package com.ralrenia.cache.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.dc.IntegralListData;
import com.ralrenia.cache.utils.ToastHelper;

import app.dialog.IntegralDetailDialog;
import auth.ApiClient;
import auth.DataObserver;
import io.reactivex.Observable;
import kotlin.Unit;
import lifecycle.LifecycleBinder;

/** The points goods; a tap opens IntegralDetailDialog, whose chosen quantity is exchanged. */
public class IntegralFragment extends PagedListFragment<IntegralListData> {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter<IntegralListData, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<IntegralListData, BaseViewHolder> rows = new BaseQuickAdapter<IntegralListData, BaseViewHolder>(R.layout.item_star) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralListData item) {
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.btnAction, getString(R.string.exchange));
            }
        };
        rows.setOnItemClickListener((a, view, position) -> {
            // The item is captured at tap time, so the dialog's callback exchanges that item even
            // if the list changes before it returns.
            IntegralListData item = rows.getItem(position);
            new IntegralDetailDialog(item, number -> {
                exchange(item, number);
                return Unit.INSTANCE;
            }).show(getChildFragmentManager(), "integralDetailDialog");
        });
        return rows;
    }

    private void exchange(IntegralListData item, int number) {
        LifecycleBinder.bind(this, ApiClient.getService().exchangeIntegral(item.getId(), number))
                .subscribe(new DataObserver<Object>(getActivity(), true) {
                    @Override
                    public void onHandleSuccess(Object data) {
                        ToastHelper.show(getActivity(), getString(R.string.exchange_success));
                        // page is reset to 1 before loadData, so the reload starts from the first
                        // page instead of continuing where the list left off.
                        page = 1;
                        loadData();
                    }
                });
    }

    @Override
    protected Observable<BaseEntity<ListEntity<IntegralListData>>> request(int page) {
        return ApiClient.getService().getIntegralGoods(page);
    }
}
