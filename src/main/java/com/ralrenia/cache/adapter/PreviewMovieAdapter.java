/*
 * Shows preview movies as cells with a cover and a title, reusing the movie cell layout.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.MoviesPreview;

import java.util.List;

import helper.ImageLoader;

public class PreviewMovieAdapter extends BaseQuickAdapter<MoviesPreview, BaseViewHolder> {
    public PreviewMovieAdapter(List<MoviesPreview> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoviesPreview item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The layout's description view is always hidden here, so preview cells show only the
        // cover and the title.
        helper.setGone(R.id.tv_desc, true);
        ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getCover());
    }
}
