package com.ralrenia.cache.ui.page.shortVideo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.VideoLocalBean;

import app.dialog.CommentDialog;
import helper.ImageLoader;

/** Short videos one per page (argument "data": VideoLocalBean), from its position. */
public class ShortVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView pages = new RecyclerView(inflater.getContext());
        pages.setBackgroundColor(Color.BLACK);
        // A clickable root consumes touches, so they do not fall through to views underneath.
        pages.setClickable(true);
        return pages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments. "data" must hold a
        // VideoLocalBean with a list and a start position.
        VideoLocalBean data = (VideoLocalBean) requireArguments().getSerializable("data");
        RecyclerView pages = (RecyclerView) view;
        pages.setLayoutManager(new LinearLayoutManager(getContext()));
        // The snap helper makes each fling settle on a single item, which gives one video per
        // page.
        new PagerSnapHelper().attachToRecyclerView(pages);
        BaseQuickAdapter<ShortVideoBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_short_video, data.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, ShortVideoBean item) {
                ClickNum num = item.getClickNum();
                helper.setText(R.id.tv_name, item.getNick_name());
                helper.setText(R.id.tv_title, item.getVideo_name());
                // A missing ClickNum shows zero likes, plays and comments instead of failing.
                helper.setText(R.id.tv_desc, getString(R.string.short_info, num != null ? num.getLike() : 0, num != null ? num.getPlay_count() : 0));
                helper.setText(R.id.tv_comment, getString(R.string.short_comment, num != null ? num.getComment() : 0));
                helper.addOnClickListener(R.id.tv_comment);
                ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getVideo_img());
            }
        };
        adapter.setOnItemChildClickListener((a, v, position) -> {
            ShortVideoBean video = adapter.getItem(position);
            ClickNum num = video.getClickNum();
            // The comment count is passed as text, using "0" when ClickNum is missing.
            new CommentDialog(video.getVideo_id(), video.getUser_id(), String.valueOf(num != null ? num.getComment() : 0))
                    .show(getChildFragmentManager(), "comment");
        });
        pages.setAdapter(adapter);
        // Jumps straight to the tapped video without scrolling through the earlier ones.
        pages.scrollToPosition(data.getPosition());
    }
}
