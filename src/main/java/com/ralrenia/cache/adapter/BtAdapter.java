/*
 * Adapter for a list of link strings, shown in the shared text row layout.
 */
package com.ralrenia.cache.adapter;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;

import java.util.List;

/** BT links of a movie: three rows until {@link #showAll}; tapping a row copies its link. */
public class BtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Changing showAll alone does not redraw; the list must be notified so the item count is read
     * again.
     */
    public boolean showAll;

    public BtAdapter(List<String> bts) {
        super(R.layout.item_text, bts);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With five links and showAll false the count is min(5, 3) = 3, so only the first three
        // rows are bound.
        return showAll ? count : Math.min(count, 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        // The listener captures this row's string, so a recycled row copies the link it currently
        // shows.
        helper.getView(R.id.tv_title).setOnClickListener(v -> {
            ClipboardUtils.copyText(item);
            ToastUtils.showShort("链接已复制");
        });
    }
}
