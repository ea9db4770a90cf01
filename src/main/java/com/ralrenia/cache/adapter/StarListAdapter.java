/*
 * Binds Star rows with a name, an avatar and a follow button. bindStar is shared with
 * StarMatchKeywordsAdapter, so both lists look and react to clicks the same way.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.Star;

import java.util.List;

import helper.ImageLoader;

public class StarListAdapter extends BaseQuickAdapter<Star, BaseViewHolder> {
    /**
     * Kept pointing at the adapter's own data list so that outside code sees the current rows.
     */
    public List<Star> starList;

    public StarListAdapter(List<Star> starList) {
        super(R.layout.item_star, starList);
        this.starList = starList;
    }

    @Override
    public void setNewData(List<Star> data) {
        super.setNewData(data);
        // Reassigned from getData so starList follows the list the base class now holds.
        starList = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, Star item) {
        bindStar(helper, item, item.getName());
    }

    /**
     * name is a CharSequence so a highlighted span can be passed in. An is_subscrib of 1 means
     * followed. Clicks on the whole row and on the button both reach the child click listener.
     */
    static void bindStar(BaseViewHolder helper, Star item, CharSequence name) {
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.btnAction, item.is_subscrib() == 1 ? "已关注" : "+ 关注");
        helper.getView(R.id.btnAction).setSelected(item.is_subscrib() == 1);
        helper.addOnClickListener(R.id.rootView, R.id.btnAction);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getAvatar());
    }
}
