/*
 * Binds Movies items to cells showing a cover image, a title and a duration.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.Movies;

import helper.ImageLoader;

public class MovieAdapter extends BaseQuickAdapter<Movies, BaseViewHolder> {
    public MovieAdapter() {
        super(R.layout.item_movie);
    }

    @Override
    protected void convert(BaseViewHolder helper, Movies item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // A null duration becomes an empty string, so a recycled cell never keeps the previous
        // movie's text.
        helper.setText(R.id.tv_desc, item.getDuration() == null ? "" : item.getDuration());
        ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getCover());
    }
}
