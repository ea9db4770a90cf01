/*
 * Shows filter labels and highlights one chosen position, starting at 0 so the first filter is
 * selected.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;

import java.util.List;

public class StarFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public StarFilterAdapter(List<String> filters) {
        super(R.layout.item_text, filters);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, because both the old and the new selected rows must change state.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
