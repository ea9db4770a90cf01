package com.ralrenia.cache.ui.page.short_;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.dc.HotShortVideoItem;
import com.ralrenia.cache.ui.fragment.PagedListFragment;

import app.cache.listener.MultiTypeClickListener;
import auth.ApiClient;
import helper.ImageLoader;
import io.reactivex.Observable;

/** Popular short videos (the short-video tab); a tap plays the list from there. */
public class HotShortVideoFragment extends PagedListFragment<HotShortVideoItem> {

    @Override
    protected BaseQuickAdapter<HotShortVideoItem, BaseViewHolder> createAdapter() {
        // Rows reuse the movie item layout. The title is the video name, the description is the
        // uploader's username, and a placeholder shows until the cover loads.
        BaseQuickAdapter<HotShortVideoItem, BaseViewHolder> videos = new BaseQuickAdapter<HotShortVideoItem, BaseViewHolder>(R.layout.item_movie) {
            @Override
            protected void convert(BaseViewHolder helper, HotShortVideoItem item) {
                helper.setText(R.id.tv_title, item.getVideo_name());
                helper.setText(R.id.tv_desc, item.getUsername());
                ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getVideo_img());
            }
        };
        videos.setOnItemClickListener(new MultiTypeClickListener(3, this));
        return videos;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<HotShortVideoItem>>> request(int page) {
        // The page number comes from PagedListFragment's paging.
        return ApiClient.getService().getHotShortVideos(page);
    }
}
