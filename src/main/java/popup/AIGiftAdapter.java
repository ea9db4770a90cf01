/*
 * List adapter for gift packages that shows each title and price; tapping one shows the loading
 * indicator on an AppActivity host and posts a gift-payment request, whose reply is handled by a
 * separate callback object built from this adapter and the chosen gift.
 */
package popup;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GiftRechargeBean;
import com.ralrenia.cache.ui.dialog.AIGiftAdapter$onItemClick$1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.RequestManager;

public class AIGiftAdapter extends BaseQuickAdapter<GiftRechargeBean, BaseViewHolder> {
    public final FragmentActivity activity;
    public final String tips;

    public AIGiftAdapter(FragmentActivity activity, String tips, List<GiftRechargeBean> gifts) {
        super(R.layout.item_text, gifts);
        this.activity = activity;
        this.tips = tips;
        // getItem can return null for a stale position, which onItemClick ignores.
        setOnItemClickListener((adapter, view, position) -> onItemClick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRechargeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, "￥" + item.getRechargeAmount());
        // setGone(false) keeps the price line visible for every item.
        helper.setGone(R.id.tv_desc, false);
    }

    public void onItemClick(GiftRechargeBean gift) {
        if (gift == null) {
            return;
        }
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).showLoading();
        }
        Map<String, String> params = new HashMap<>();
        // The request carries the gift id and its recharge amount as strings.
        params.put("gift_id", gift.getId());
        params.put("amount", gift.getRechargeAmount());
        RequestManager.requestWithParams(AppAIClient.INSTANCE, activity, "/ai/openapi/pay/v1/giftpay", params,
                new AIGiftAdapter$onItemClick$1(this, gift));
    }
}
