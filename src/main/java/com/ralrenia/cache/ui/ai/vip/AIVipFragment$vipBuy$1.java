/*
 * Handles the response to the payment-method request made when a VIP package is bought. A
 * non-empty method list records the purchase source in AiSource and shared preferences, then opens
 * a PayDialog priced from the package. An empty list only shows a toast. onFinish dismisses the
 * loading dialog that vipBuy showed before posting.
 */
package com.ralrenia.cache.ui.ai.vip;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.bean.VipPackage;

import java.util.List;

import http.HttpClient;

import pay.PayDialog;

import source.AiSource;

import widget.LoadingDialog;

public final class AIVipFragment$vipBuy$1 extends BeanCallback {


    @Override
    public void onFinish() {
        // Closes the loading dialog opened in vipBuy; the null check covers a fragment whose
        // dialog field was never set.
        LoadingDialog loadingDialog = this.fragment.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onSuccess(Object result, HttpClient client) {
        RechargeBean data = (RechargeBean) result;
        if (!data.getList().isEmpty()) {
            List<RechargeItem> list = data.getList();
            // The literal text "null" in the static source type counts as unset, so the last
            // persisted value is reloaded, or "" when nothing was saved.
            if ("null".equals(AiSource.sourceType)) {
                AiSource.sourceType = SPUtils.getInstance().getString("ai_source_type", "");
            }
            String sourceType = AiSource.sourceType;
            // Type "9" leaves the saved source alone; any other type, including "", is saved again
            // with this package's id as the source id, e.g. type "12" is kept and the id becomes
            // the package id.
            if (!"9".equals(sourceType)) {
                String sourceId = this.vipPackage.getId();
                AiSource.sourceId = sourceId;
                AiSource.sourceType = sourceType;
                // 保存来源类型和来源ID
                SPUtils.getInstance().put("ai_source_type", sourceType, true);
                SPUtils.getInstance().put("ai_source_id", sourceId, true);
            }
            // 来源类型为40时改为26
            if ("40".equals(sourceType)) {
                // Only the stored type changes; the source id saved above stays the package id,
                // and the local sourceType is still "40".
                AiSource.sourceType = "26";
                SPUtils.getInstance().put("ai_source_type", "26", true);
            }
            FragmentActivity activity = this.fragment.requireActivity();
            PayDialog payDialog = new PayDialog(activity, list);
            // The price is truncated by the int cast, e.g. 29.9 becomes "29", the same value
            // vipBuy sent as the amount.
            payDialog.amount = String.valueOf((int) this.vipPackage.getPrice());
            payDialog.productId = this.vipPackage.getId();
            // Copies the fragment's current tips text, which starts as "", into the dialog when it
            // has a tips view.
            TextView tipsView = payDialog.tipsView;
            if (tipsView != null) {
                tipsView.setText(this.fragment.tips);
            }
            payDialog.showDialog();
        } else {
            ToastUtils.showShort("找不到支付方式");
        }

    }


    public final VipPackage vipPackage;

    public final AIVipFragment fragment;


    /**
     * Keeps the fragment and the chosen package so the response can build the dialog for that
     * package.
     */
    public AIVipFragment$vipBuy$1(AIVipFragment fragment, VipPackage vipPackage) {
        super(true);
        this.fragment = fragment;
        this.vipPackage = vipPackage;
    }
}
