/*
 * Binds one VIP package per row of the list: title, a formatted price and a multi-line
 * description, plus a buy button. Tapping the button hands the row's VipPackage to the onBuyClick
 * function set by the owner. The adapter keeps no other state.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.VipPackage;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VipPackageAdapter extends BaseQuickAdapter<VipPackage, BaseViewHolder> {
    /**
     * Set by the owner before rows are tapped; while it is null, buy taps do nothing.
     */
    public Function1<Object, Unit> onBuyClick;

    public VipPackageAdapter(Context context, int columns) {
        super(R.layout.item_vip_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackage item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The price is made readable with stripTrailingZeros and toPlainString, so 19.9 shows as
        // 19.9 and 100 shows as 100 rather than 1E+2.
        helper.setText(R.id.tv_amount, "￥" + BigDecimal.valueOf(item.getPrice()).stripTrailingZeros().toPlainString());
        // A null description shows as empty text, and each '|' becomes a line break, so "a|b"
        // shows on two lines.
        helper.setText(R.id.tv_desc, item.getDesc() == null ? "" : item.getDesc().replace('|', '\n'));
        // The listener is set again on every bind and captures the current item, so a recycled row
        // reports the package it now shows.
        helper.getView(R.id.tv_open_now).setOnClickListener(v -> {
            if (onBuyClick != null) {
                onBuyClick.invoke(item);
            }
        });
    }
}
