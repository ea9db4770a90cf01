/*
 * VIP purchase screen. loadData sends two requests on the AI client, one for the payment prompt
 * and one for the full package list, each with its own callback holding this fragment. initViews
 * builds a two-column grid of packages whose buy click calls vipBuy, and it observes the shared
 * state event. vipBuy routes to login or shows loading and posts the truncated price; its callback
 * then opens the pay dialog. Views found by id are cached and the cache is cleared when the view
 * is destroyed.
 */
package com.ralrenia.cache.ui.ai.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.VipPackage;
import com.ralrenia.cache.ui.ai.AIAppFragment;
import com.player.app.R;

import java.util.LinkedHashMap;

import adapter.VipPackageAdapter;

import androidx.collection.ArrayMap;

import event.AppEvents;

import kotlin.Unit;

import request.RequestManager;

import route.Router;

import handler.ActionClickListener;

/**
 * des:购买会员充值界面
 *
 */
public final class AIVipFragment extends AIAppFragment {
    /**
     * Text the pay dialog shows in its tips view; until it is assigned, a dialog opened from this
     * screen shows an empty tip.
     */
    public String tips = "";
    public RecyclerView recyclerView;
    public VipPackageAdapter priceAdapter;


    public AIVipFragment() {
    }


    @Override
    public void loadData() {
        final AIVipFragment$getTips$1 tipsCallback = new AIVipFragment$getTips$1(this);
        AppAIClient client = AppAIClient.INSTANCE;
        RequestManager.request(client, this, "/ai/openapi/pay/v1/prompt", tipsCallback);
        final AIVipFragment$getVipData$1 vipDataCallback = new AIVipFragment$getVipData$1(this);

        RequestManager.request(client, this, "/ai/openapi/ai_vip/v1/list_all", vipDataCallback);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void setupTitleBar(Toolbar toolbar, TextView title) {
        title.setText("AI会员卡");
        // Both steps on the right-hand view are null-guarded, so without that view the screen just
        // has no "作品记录" action.
        TextView rightText = this.rightTextView;
        if (rightText != null) {
            rightText.setText("作品记录");
        }
        View rightView = this.rightTextView;
        if (rightView != null) {
            rightView.setOnClickListener(new ActionClickListener(17, this));
        }


    }

    @Override
    public boolean isBackButtonShown() {
        // The back button shows only when the "showBack" argument is true; with no arguments or no
        // key it is hidden.
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getBoolean("showBack", false) : false;
    }

    @Override
    public boolean hasBackArgument() {
        // Same "showBack" lookup as isBackButtonShown, so both checks always agree.
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getBoolean("showBack", false) : false;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_ai_vip);
        FragmentActivity rvContext1 = this.requireActivity();
        recyclerView.setLayoutManager(new GridLayoutManager(rvContext1, 2));
        FragmentActivity rvContext = this.requireActivity();
        priceAdapter = new VipPackageAdapter(rvContext, 1);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(priceAdapter);
        // The adapter hands back an untyped item, cast here to VipPackage; the lambda returns Unit
        // because the adapter field expects a Kotlin function.
        priceAdapter.onBuyClick = item -> {
            vipBuy((VipPackage) item);
            return Unit.INSTANCE;
        };
        final LiveData liveData = AppEvents.stateEvent;
        final AIVipFragment$EventHandler handler = new AIVipFragment$EventHandler(this);
        // The observer is bound to this fragment's lifecycle, so state events stop reaching the
        // handler once the fragment is destroyed.
        liveData.observe(this, new AIVipFragment$EventObserver(handler));
    }

    /**
     * 购买VIP
     *
     * @param vipPackage VipPackage   套餐类
     */
    private void vipBuy(final VipPackage vipPackage) {
        // A user who must log in is sent to the login route, and no loading is shown and no
        // request is sent.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
        } else {
            showLoading();
            // The int cast drops the fraction, e.g. 19.9 is sent as "19".
            String amount = String.valueOf((int) vipPackage.getPrice());
            AIVipFragment$vipBuy$1 callback = new AIVipFragment$vipBuy$1(this, vipPackage);

            // Only the amount is sent; the package id stays in the callback and is set on the pay
            // dialog once the methods arrive.
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("amount", amount);


            AppAIClient.INSTANCE.post(this, "/ai/openapi/pay/v1/allpay", params, callback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_main_vip_fragment;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }


    @Override
    public View _$_findCachedViewById(int id) {
        // A view is cached only when found. With no root view or an unknown id, null is returned
        // without caching, so a later call looks again.
        LinkedHashMap<Integer, View> cachedViews = this.cachedViews;
        View viewById = cachedViews.get(id);
        if (viewById == null) {
            View root = this.getView();
            if (root != null) {
                viewById = root.findViewById(id);
                if (viewById != null) {
                    cachedViews.put(id, viewById);
                    return viewById;
                }
            }
        }
        return viewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops references to the old view tree, so a
        // recreated view is looked up fresh.
        this._$_clearFindViewByIdCache();
    }

    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();


    public static final int DEFAULT_CODE = 0;
}
