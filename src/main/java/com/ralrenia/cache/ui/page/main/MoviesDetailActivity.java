/*
 * Shows one movie. The id arrives as the "movieId" extra and the detail is fetched; once it
 * arrives, the title and cover are set and three pager tabs are built: detail, intro and
 * discussion. The detail tab gets the whole detail object, the other two only the id. A
 * buy-then-download action is stored both in this activity and in the static
 * VideoDetailFragment.callback, which onResume restores whenever this screen returns to the front.
 */
package com.ralrenia.cache.ui.page.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;
import com.ralrenia.cache.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lifecycle.LifecycleBinder;
import pager.TitledPagerAdapter;
import popup.TipDialog;
import route.Router;

/** A movie (extra "movieId", route /movie/player): detail, intro and comment tabs. */
public class MoviesDetailActivity extends AppActivity {
    public String movieId;
    /**
     * Stays null until the detail has loaded, so onResume leaves the static callback alone before
     * then.
     */
    private Function0<Unit> buyAndDownload;

    /**
     * Starts from the top activity when there is one. Otherwise it starts from the application
     * context, which needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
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
            // Failures while setting up the immersive bar are ignored, so the screen still opens.
            ImmersionBar.with(this).setOnBarListener(new ActionRouter(12, this)).init();
        } catch (Exception ignored) {
        }
        LifecycleBinder.bind(this, ApiClient.getService().getMovieDetail(movieId))
                .subscribe(new DataObserver<MoviesDetail>(this, true) {
                    @Override
                    public void onHandleSuccess(MoviesDetail detail) {
                        // A null detail leaves the page without tabs.
                        if (detail != null) {
                            show(detail);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static callback is shared with any other detail screen, so it is pointed back at
        // this movie's action each time the screen resumes.
        if (buyAndDownload != null) {
            VideoDetailFragment.callback = buyAndDownload;
        }
    }

    private void show(MoviesDetail detail) {
        ((TextView) findViewById(R.id.tv_title)).setText(detail.getTitle());
        ImageLoader.INSTANCE.load(R.drawable.img_placeholder, findViewById(R.id.iv_cover), detail.getCover());
        Bundle detailArgs = new Bundle();
        // The detail tab reads the whole detail from "detail"; the object must be Serializable for
        // putSerializable.
        detailArgs.putSerializable("detail", detail);
        Bundle movieArgs = new Bundle();
        movieArgs.putString("movieId", movieId);
        VideoDetailFragment detailPage = new VideoDetailFragment();
        detailPage.setArguments(detailArgs);
        // The pay confirm (PayConfirmClickListener 16) runs this: buy with gold, then download or offer a recharge.
        buyAndDownload = () -> {
            LifecycleBinder.bind(this, ApiClient.getService().buyMovie(movieId))
                    .subscribe(new DataObserver<MovieBuyResult>(this, true) {
                        @Override
                        public void onHandleSuccess(MovieBuyResult result) {
                            // A null result or code matches neither branch, so nothing happens.
                            // Code 1 offers a recharge that routes to /pay/rechargeGold, and code
                            // 3 confirms the purchase and starts the download.
                            Integer code = result != null ? result.getMovie_code() : null;
                            if (code != null && code == 1) {
                                TipDialog tip = new TipDialog(MoviesDetailActivity.this, "金币余额不足");
                                tip.show();
                                tip.setConfirmText("立即充值");
                                tip.confirmListener = v -> {
                                    tip.dismiss();
                                    Router.navigate("/pay/rechargeGold");
                                };
                            } else if (code != null && code == 3) {
                                ToastHelper.show(MoviesDetailActivity.this, "购买成功,开始下载");
                                // Uses the detail tab built in this call, captured by the lambda.
                                detailPage.startCacheOrOpen();
                            }
                        }
                    });
            return Unit.INSTANCE;
        };
        // Published right away so the detail tab has the action without waiting for onResume.
        VideoDetailFragment.callback = buyAndDownload;
        Fragment introPage = new VideoIntroFragment();
        introPage.setArguments(movieArgs);
        Fragment discussPage = new VideoDiscussFragment();
        discussPage.setArguments(movieArgs);
        ViewPager pager = findViewById(R.id.vp_detail);
        // With three pages, a limit of 2 keeps every tab alive while swiping.
        pager.setOffscreenPageLimit(2);
        // Fragments and titles are matched by position in the two lists.
        pager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(detailPage, introPage, discussPage)),
                new ArrayList<>(Arrays.asList(getString(R.string.detail_tab_detail), getString(R.string.detail_tab_intro), getString(R.string.detail_tab_discuss)))));
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(pager);
    }
}
