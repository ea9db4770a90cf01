package com.ralrenia.cache.ui.page.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import lifecycle.LifecycleBinder;
import pager.TitledPagerAdapter;

/** A movie (extra "movieId", route /movie/player): detail, intro and comment tabs. */
public class MoviesDetailActivity extends AppActivity {
    public String movieId;

    public static void start(String movieId) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : PlayerApplication.appContext;
        Intent intent = new Intent(context, MoviesDetailActivity.class).putExtra("movieId", movieId);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_detail);
        movieId = getIntent().getStringExtra("movieId");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        try {
            ImmersionBar.with(this).setOnBarListener(new ActionRouter(12, this)).init();
        } catch (Exception ignored) {
        }
        LifecycleBinder.bind(this, ApiClient.getService().getMovieDetail(movieId))
                .subscribe(new DataObserver<MoviesDetail>(this, true) {
                    @Override
                    public void onHandleSuccess(MoviesDetail detail) {
                        if (detail != null) {
                            show(detail);
                        }
                    }
                });
    }

    private void show(MoviesDetail detail) {
        ((TextView) findViewById(R.id.tv_title)).setText(detail.getTitle());
        ImageLoader.INSTANCE.load(R.drawable.img_placeholder, (ImageView) findViewById(R.id.iv_cover), detail.getCover());
        Bundle detailArgs = new Bundle();
        detailArgs.putSerializable("detail", detail);
        Bundle movieArgs = new Bundle();
        movieArgs.putString("movieId", movieId);
        Fragment detailPage = new VideoDetailFragment();
        detailPage.setArguments(detailArgs);
        Fragment introPage = new VideoIntroFragment();
        introPage.setArguments(movieArgs);
        Fragment discussPage = new VideoDiscussFragment();
        discussPage.setArguments(movieArgs);
        ViewPager pager = findViewById(R.id.vp_detail);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(detailPage, introPage, discussPage)),
                new ArrayList<>(Arrays.asList(getString(R.string.detail_tab_detail), getString(R.string.detail_tab_intro), getString(R.string.detail_tab_discuss)))));
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(pager);
    }
}
