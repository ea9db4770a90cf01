/*
 * Shows each MineBean as a text row with its icon drawn to the left of the title.
 */
package com.ralrenia.cache.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.MineBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
    public MineAdapter(List<MineBean> items) {
        super(R.layout.item_text, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());
        // The padding is in pixels, the unit setCompoundDrawablePadding takes; the zeros below
        // mean no top, right or bottom drawable.
        title.setCompoundDrawablePadding(24);
        title.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
    }
}
