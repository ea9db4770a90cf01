/*
 * Lists the short videos the user has liked, one page at a time, on top of PagedListFragment.
 * createAdapter binds each video into the item_movie layout, and request fetches one page from the
 * liked-short-videos endpoint.
 */
package com.ralrenia.cache.ui.fragment.like;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.ui.fragment.PagedListFragment;

import app.cache.listener.MultiTypeClickListener;
import auth.ApiClient;
import helper.ImageLoader;
import io.reactivex.Observable;

public class MyLikeShortFragment extends PagedListFragment<ShortVideoBean> {

    @Override
    protected BaseQuickAdapter<ShortVideoBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<ShortVideoBean, BaseViewHolder> videos = new BaseQuickAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_movie) {
            @Override
            protected void convert(BaseViewHolder helper, ShortVideoBean item) {
                // The title line shows the video name and the description line the nick name; the
                // cover falls back to img_placeholder while loading or when missing.
                helper.setText(R.id.tv_title, item.getVideo_name());
                helper.setText(R.id.tv_desc, item.getNick_name());
                ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getVideo_img());
            }
        };
        // Taps go to the shared MultiTypeClickListener built with kind 1 and this fragment.
        videos.setOnItemClickListener(new MultiTypeClickListener(1, this));
        return videos;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<ShortVideoBean>>> request(int page) {
        // page goes to the service call unchanged.
        return ApiClient.getService().getLikedShortVideos(page);
    }
}
