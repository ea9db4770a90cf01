/*
 * Handles the payment-method response for a gift recharge chosen in AIGiftAdapter. A non-empty
 * list records the gift as the AI source with type "40" in AiSource and preferences, then opens a
 * PayDialog with the gift's recharge amount and the adapter's tips. An empty list shows a toast
 * instead. onFinish hides the loading state on the host activity.
 */
package com.ralrenia.cache.ui.dialog;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GiftRechargeBean;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.bean.RechargeItem;

import java.util.List;

import http.HttpClient;

import pay.PayDialog;

import popup.AIGiftAdapter;

import source.AiSource;

public final class AIGiftAdapter$onItemClick$1 extends BeanCallback {


    @Override
    public void onFinish() {
        FragmentActivity activity = dialog.activity;
        // Only an AppActivity host has hideLoading; any other activity is left as it is.
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).hideLoading();
        }

    }


    @Override
    public void onSuccess(Object result, HttpClient client) {
        RechargeBean data = (RechargeBean) result;
        if (!data.getList().isEmpty()) {
            List<RechargeItem> list = data.getList();
            String sourceId = this.gift.getId();
            AiSource.sourceId = sourceId;
            // When a later VIP purchase sees this type, its callback rewrites it to "26".
            AiSource.sourceType = "40";
            // 保存来源类型和来源ID
            SPUtils.getInstance().put("ai_source_type", "40", true);
            SPUtils.getInstance().put("ai_source_id", sourceId, true);
            PayDialog payDialog = new PayDialog(dialog.activity, list);
            // The gift's own amount string is used as given, and no product id is set, unlike the
            // VIP flow.
            payDialog.amount = this.gift.getRechargeAmount();
            TextView tipsView = payDialog.tipsView;
            if (tipsView != null) {
                tipsView.setText(dialog.tips);
            }
            payDialog.showDialog();
        } else {
            ToastUtils.showShort("找不到支付方式");
        }

    }

    public final AIGiftAdapter dialog;

    public final GiftRechargeBean gift;


    public AIGiftAdapter$onItemClick$1(AIGiftAdapter dialog, GiftRechargeBean gift) {
        super(true);
        this.dialog = dialog;
        this.gift = gift;
    }
}
