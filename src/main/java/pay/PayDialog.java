/*
 * Shows a grid of payment methods with the amount, lets the user pick one, and on confirm posts an
 * order request and opens the returned payment URL. Callers set amount, productId and optionally
 * the tips text, then call showDialog. The selected index drives both the grid highlight and the
 * method sent, and a paying flag blocks a second order while one is in flight.
 */
package pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.PayResult;
import com.ralrenia.cache.bean.RechargeItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpClient;
import link.LinkHandler;
import request.RequestManager;

/** AI payment: pick a method for {@link #amount} (and {@link #productId}), then open the order link. */
public class PayDialog extends Dialog {
    public String amount;
    public String productId;
    public final TextView tipsView;
    private final Activity activity;
    private final List<RechargeItem> methods;
    /**
     * Index into methods of the chosen option; it starts at 0, so the first method is preselected.
     */
    private int selected;
    /**
     * True from the moment an order is sent until its callback finishes.
     */
    private boolean paying;

    public PayDialog(Activity activity, List<RechargeItem> methods) {
        super(activity, R.style.update_dialog);
        this.activity = activity;
        this.methods = methods;
        setContentView(R.layout.dialog_chose_pay_type);
        tipsView = findViewById(R.id.tv_tip);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        BaseQuickAdapter<RechargeItem, BaseViewHolder> adapter = new BaseQuickAdapter<RechargeItem, BaseViewHolder>(R.layout.item_text, methods) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeItem item) {
                helper.setText(R.id.tv_title, item.getName());
                // An item is drawn selected when its layout position equals the selected index.
                helper.itemView.setSelected(helper.getLayoutPosition() == selected);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            // Full refresh so the previously selected item is redrawn unselected as well.
            a.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> pay());
    }

    public void showDialog() {
        TextView amountView = findViewById(R.id.tv_amount);
        amountView.setVisibility(View.VISIBLE);
        amountView.setText("￥" + amount);
        // Tips and their heading appear only when the caller put text into tipsView before this
        // call.
        boolean hasTips = !TextUtils.isEmpty(tipsView.getText());
        tipsView.setVisibility(hasTips ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_tip_title).setVisibility(hasTips ? View.VISIBLE : View.GONE);
        show();
    }

    private void pay() {
        // Taps are ignored while an order is in flight or when there are no methods, since
        // methods.get(selected) would fail on an empty list.
        if (paying || methods.isEmpty()) {
            return;
        }
        paying = true;
        Map<String, String> params = new HashMap<>();
        // A null amount or product id is sent as an empty string.
        params.put("amount", amount == null ? "" : amount);
        params.put("product_id", productId == null ? "" : productId);
        params.put("pay_type", methods.get(selected).getType());
        RequestManager.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/order", params, new BeanCallback<PayResult>(true) {
            @Override
            public void onSuccess(PayResult data, HttpClient client) {
                // The dialog closes before the URL opens; with no URL, a toast reports that the
                // order was created.
                dismiss();
                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                    LinkHandler.open(activity, data.getUrl());
                } else {
                    ToastUtils.showShort("订单已创建");
                }
            }

            @Override
            public void onFinish() {
                // Cleared once the request ends so another confirm can send a new order.
                paying = false;
            }
        });
    }
}
