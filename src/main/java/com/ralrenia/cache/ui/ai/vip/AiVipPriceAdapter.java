/*
 * Binds one VIP price entry: title, price, rounded discount and a description whose bar separators
 * become line breaks. It also registers a click on the open-now button.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;
import com.player.app.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class AiVipPriceAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MyVipEntity.MyVipItemEntity itemVip = (MyVipEntity.MyVipItemEntity) item;
        if (itemVip != null) {
            holder.setText(R.id.tv_title, itemVip.getVip_text());
            holder.setText(R.id.tv_amount, itemVip.getPrice());
            String discount = itemVip.getCheap();
            // "#.0" rounds half-even to one decimal and stripTrailingZeros drops a zero fraction:
            // "12.0" shows "12", 12.25 shows "12.2" and 0.5 formats as ".5", shown "0.5". A
            // non-numeric discount makes parseDouble throw.
            NumberFormat format = new DecimalFormat("#.0");
            holder.setText(R.id.mtv_discount_amount, "已优惠￥" + new BigDecimal((format.format(Double.parseDouble(discount)))).stripTrailingZeros().toPlainString());
            // 描述中的分隔符替换为换行
            if (itemVip.getDesc().length() > 0) {
                // The ASCII bar is checked first, so text holding both kinds gets only its ASCII
                // bars replaced; an empty description leaves tv_desc untouched.
                if (itemVip.getDesc().contains("|")) {
                    String desc = itemVip.getDesc();
                    desc = desc.replace("|", "\n");
                    holder.setText(R.id.tv_desc, desc);
                } else if (itemVip.getDesc().contains("｜")) {
                    String desc = itemVip.getDesc();
                    desc = desc.replace("｜", "\n");
                    holder.setText(R.id.tv_desc, desc);
                } else {
                    holder.setText(R.id.tv_desc, itemVip.getDesc());
                }
            }
            AiVipBenefitsAdapter benefitsAdapter = new AiVipBenefitsAdapter();
        }

        // Registered even for a null item, so the button still reports clicks.
        holder.addOnClickListener(R.id.tv_open_now);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    protected AiVipPriceAdapter() {
        super(0);
    }
}
