/*
 * Lists recharge options by name and highlights each row whose item reports isChecked.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.RechargeListData;

public class PayTypeAdapter extends BaseQuickAdapter<RechargeListData, BaseViewHolder> {
    public PayTypeAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListData item) {
        helper.setText(R.id.tv_title, item.getName());
        // Selection lives in each item, so several rows look selected if more than one item is
        // checked.
        helper.itemView.setSelected(item.isChecked());
    }
}
