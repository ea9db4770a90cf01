/*
 * Lists stars found by a search, colours the first match of keyword inside each name, then binds
 * the row through StarListAdapter.bindStar.
 */
package com.ralrenia.cache.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.Star;

import java.util.List;

public class StarMatchKeywordsAdapter extends BaseQuickAdapter<Star, BaseViewHolder> {
    public List<Star> stars;
    /**
     * Changing the keyword does not redraw; the list must be refreshed to recolour it. An empty
     * keyword means no highlight.
     */
    public String keyword = "";

    public StarMatchKeywordsAdapter(List<Star> stars) {
        super(R.layout.item_star, stars);
        this.stars = stars;
    }

    @Override
    public void setNewData(List<Star> data) {
        super.setNewData(data);
        stars = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, Star item) {
        // A null name is shown as empty text.
        String name = item.getName() == null ? "" : item.getName();
        SpannableString text = new SpannableString(name);
        // Only the first occurrence is coloured, and the match is case-sensitive. For keyword na
        // in Nana, indexOf gives 2, so the span covers index 2 up to 4, exclusive.
        int at = keyword.isEmpty() ? -1 : name.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x94, 0x0E)), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StarListAdapter.bindStar(helper, item, text);
    }
}
