/*
 * Callback that fills the fragment's price adapter with VIP packages. A null list keeps the
 * adapter's current rows, while an empty list clears them through setNewData.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.VipPackage;

import java.util.List;

import http.HttpClient;

/** Answer of /ai/openapi/ai_vip/v1/list_all: the VIP packages of the price list. */
public final class AIVipFragment$getVipData$1 extends BeanCallback<List<VipPackage>> {
    public final AIVipFragment fragment;

    public AIVipFragment$getVipData$1(AIVipFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<VipPackage> data, HttpClient client) {
        if (data != null) {
            fragment.priceAdapter.setNewData(data);
        }
    }
}
