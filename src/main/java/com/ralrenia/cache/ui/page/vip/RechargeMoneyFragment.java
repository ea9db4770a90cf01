package com.ralrenia.cache.ui.page.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.RechargeListData;
import com.ralrenia.cache.bean.vip.PayAmountEntity;
import com.ralrenia.cache.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.cache.listener.PayCallback;
import app.dialog.PayTypeDialog;
import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import lifecycle.LifecycleBinder;

/** Balance, recharge amounts, gift packs and the daily sign-in; pays through PayTypeDialog. */
public class RechargeMoneyFragment extends RxBaseFragment implements PayCallback {
    public BaseQuickAdapter<RechargeGiftList, BaseViewHolder> adapter;
    /**
     * -1 means no amount is chosen. It resets to -1 whenever the amount list is replaced.
     */
    public int selected = -1;
    private BaseQuickAdapter<RechargeGiftList, BaseViewHolder> giftAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Amounts sit in a 3-column grid and can be selected. Gift packs use the same row but
        // never show a selection.
        adapter = rows(true);
        adapter.setOnItemClickListener(new ActionRouter(5, this));
        RecyclerView amounts = view.findViewById(R.id.rv_amount);
        amounts.setLayoutManager(new GridLayoutManager(getContext(), 3));
        amounts.setAdapter(adapter);
        giftAdapter = rows(false);
        RecyclerView gifts = view.findViewById(R.id.rv_gift);
        gifts.setLayoutManager(new LinearLayoutManager(getContext()));
        gifts.setAdapter(giftAdapter);
        view.findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
        view.findViewById(R.id.tv_sign).setOnClickListener(v -> request(ApiClient.getService().signIn(), this::showSignIn));
        loadData();
    }

    private BaseQuickAdapter<RechargeGiftList, BaseViewHolder> rows(boolean selectable) {
        return new BaseQuickAdapter<RechargeGiftList, BaseViewHolder>(R.layout.item_text) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeGiftList item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_desc, getString(R.string.recharge_item, item.getGold(), item.getAmount()));
                helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                // getItem(-1) gives null, so no row is selected until a tap. pay() relies on the
                // same null.
                helper.itemView.setSelected(selectable && getItem(selected) == item);
            }
        };
    }

    /**
     * Both requests run at once. Each result calls dismissLoading, so the first to finish hides
     * the loading indicator.
     */
    public void loadData() {
        ((AppActivity) requireActivity()).showLoading();
        request(ApiClient.getService().getPayAmount(), this::showPayAmount);
        // A null or empty gift list hides the whole gift section.
        request(ApiClient.getService().getRechargeGifts(), gifts -> {
            if (gifts == null || gifts.isEmpty()) {
                hideGiftList();
            } else {
                showGiftList(gifts);
            }
        });
    }

    public void select(int position) {
        selected = position;
        // Every row is redrawn so the previously selected amount loses its highlight.
        adapter.notifyDataSetChanged();
    }

    /**
     * Paying needs a chosen amount. With nothing chosen it shows a toast and stops.
     */
    private void pay() {
        RechargeGiftList item = adapter.getItem(selected);
        if (item == null) {
            showError(getString(R.string.recharge_choose));
            return;
        }
        SPUtils sp = SPUtils.getInstance();
        // The value is page_source, then a comma, then page_source_id. With neither saved it is
        // "0,". With "2" and "88" it is "2,88".
        String extra = sp.getString("page_source", "0") + "," + sp.getString("page_source_id", "");
        request(ApiClient.getService().getPayTypes(item.getId()), methods -> {
            PayTypeDialog dialog = new PayTypeDialog(item.getId(), "1", ChannelConfig.instance.getChannelId(), extra);
            // A null list of pay methods becomes an empty list, so the dialog always receives a
            // non-null list.
            dialog.rechargeList = methods != null ? methods : new ArrayList<RechargeListData>();
            dialog.tip = getString(R.string.recharge_tip, item.getTitle(), item.getAmount());
            dialog.show(getChildFragmentManager(), "payTypeDialog");
        });
    }

    /**
     * Binds the call to this fragment's lifecycle. Success or error, the loading indicator is
     * hidden. An exception thrown by the callback is shown as a toast instead of passing on.
     */
    private <T> void request(Observable<BaseEntity<T>> call, Consumer<T> then) {
        LifecycleBinder.bind(this, call)
                .subscribe(new DataObserver<T>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(T data) {
                        dismissLoading();
                        try {
                            then.accept(data);
                        } catch (Exception e) {
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        dismissLoading();
                        showError(message);
                    }
                });
    }

    @Override
    public void showError(String message) {
        ToastHelper.show(getContext(), message);
    }

    @Override
    public void dismissLoading() {
        // Hosts that are not an AppActivity have no loading indicator to hide.
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showPayAmount(PayAmountEntity entity) {
        // A null entity leaves the balance, list and selection unchanged.
        if (entity == null) {
            return;
        }
        ((TextView) requireView().findViewById(R.id.tv_gold)).setText(getString(R.string.recharge_gold, entity.getGold()));
        // The old selection pointed into the replaced list, so it is cleared.
        selected = -1;
        adapter.setNewData(entity.getList());
    }

    @Override
    public void showGiftList(List<RechargeGiftList> list) {
        requireView().findViewById(R.id.ll_gift).setVisibility(View.VISIBLE);
        giftAdapter.setNewData(list);
    }

    @Override
    public void hideGiftList() {
        requireView().findViewById(R.id.ll_gift).setVisibility(View.GONE);
    }

    @Override
    public void showSignIn(MySignInEntity entity) {
        if (entity != null) {
            TextView sign = requireView().findViewById(R.id.tv_sign);
            sign.setText(getString(R.string.recharge_signed, entity.getDays()));
            // The button is disabled only when Is_sign is 1.
            sign.setEnabled(entity.getIs_sign() != 1);
        }
    }
}
