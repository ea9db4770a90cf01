/*
 * Lists sheet folders, each with its title and its video count.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.SheetFolder;

public class SheetFolderAdapter extends BaseQuickAdapter<SheetFolder, BaseViewHolder> {
    public SheetFolderAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetFolder item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The count is followed by 个视频, so a count of 12 shows as 12个视频.
        helper.setText(R.id.tv_desc, item.getVideo_num() + "个视频");
        // The description view is made visible explicitly, whatever the layout's default for it.
        helper.setGone(R.id.tv_desc, false);
    }
}
