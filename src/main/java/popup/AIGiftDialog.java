/*
 * Dialog offering AI usage gifts: it reuses the pay-type layout, retitles it, shows how many uses
 * can be claimed, and wires the confirm button to a claim request. When gifts are supplied and the
 * host is a FragmentActivity, it also lists them through AIGiftAdapter for paid purchase. The
 * claim reply goes to a separate callback object that receives this dialog.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GiftRechargeBean;
import com.ralrenia.cache.ui.dialog.AIGiftDialog$aiGiftGet$1;

import java.util.HashMap;
import java.util.List;

import request.RequestManager;

public class AIGiftDialog extends Dialog {
    public final Activity activity;
    public final int giftCount;
    /**
     * Set when a claim is sent; public so code outside this class can reset it.
     */
    public boolean isRequesting;
    private final List<GiftRechargeBean> gifts;
    private final String tips;

    public AIGiftDialog(Activity activity, int giftCount, List<GiftRechargeBean> gifts, String tips) {
        super(activity, R.style.update_dialog);
        this.activity = activity;
        this.giftCount = giftCount;
        this.gifts = gifts;
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so setup happens in onCreate rather than the
        // constructor.
        setContentView(R.layout.dialog_chose_pay_type);
        ((TextView) findViewById(R.id.tv_title)).setText("AI使用次数礼包");
        TextView count = findViewById(R.id.tv_amount);
        count.setVisibility(View.VISIBLE);
        count.setText("可领取" + giftCount + "次");
        ((TextView) findViewById(R.id.tv_confirm)).setText("立即领取");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> aiGiftGet());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // With no gifts or a non-FragmentActivity host, the list is left without an adapter.
        if (gifts != null && !gifts.isEmpty() && activity instanceof FragmentActivity) {
            RecyclerView list = findViewById(R.id.rv_list);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new AIGiftAdapter((FragmentActivity) activity, tips, gifts));
        }
    }

    public void aiGiftGet() {
        // Repeated taps are ignored while a claim is in flight.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).showLoading();
        }
        // The claim sends an empty parameter map.
        RequestManager.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/gift/v1/receive", new HashMap<>(),
                new AIGiftDialog$aiGiftGet$1(this));
    }

    /**
     * Public dismiss wrapper for callers outside the dialog.
     */
    public void closeDialog() {
        dismiss();
    }
}
