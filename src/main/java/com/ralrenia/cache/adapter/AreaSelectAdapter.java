/*
 * Shows each Nation's name in a text row and marks the row at selectedPosition as selected; -1
 * selects none.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.Nation;

import java.util.List;

public class AreaSelectAdapter extends BaseQuickAdapter<Nation, BaseViewHolder> {
    /**
     * Setting this field alone redraws nothing; the caller must notify the adapter afterwards.
     */
    public int selectedPosition = -1;

    public AreaSelectAdapter(List<Nation> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Nation item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
