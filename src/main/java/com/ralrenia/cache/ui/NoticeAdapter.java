/*
 * RecyclerView adapter for message rows built on BaseQuickAdapter with the item_text layout. Each
 * row shows the title and the creation time.
 */
package com.ralrenia.cache.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.MessageItemDataModel;

import java.util.ArrayList;

public class NoticeAdapter extends BaseQuickAdapter<MessageItemDataModel, BaseViewHolder> {
    public NoticeAdapter(ArrayList<MessageItemDataModel> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItemDataModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getCreate_time());
        helper.setGone(R.id.tv_desc, false);
        // Rows whose is_read equals 0 are marked selected, so the layout's selected state styles
        // them. Any other value clears the selection.
        helper.itemView.setSelected(item.getIs_read() == 0);
    }
}
