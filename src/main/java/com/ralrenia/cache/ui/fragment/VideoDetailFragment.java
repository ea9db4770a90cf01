/*
 * Shows one video's detail screen from a MoviesDetail passed in the fragment arguments, and
 * handles the like, favourite, download and producer actions along with a paged guess-like list.
 * DetailPresenter is built with this fragment as its DetailView, and the DetailView methods
 * onLikeResult, onCacheUrlLoaded and onGuessLikeLoaded apply its results to the screen. The
 * download path runs from onClick through the login and access checks to startCacheOrOpen and then
 * onCacheUrlLoaded, which enqueues the task, records it in DownloadRepository and posts a
 * VideoCacheEvent. The fragment is registered on EventBus only while its view exists. All views
 * are reached through an id-keyed cache that is emptied in onDestroyView.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.share.ActionRouter;

import com.blankj.utilcode.constant.MemoryConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.BtAdapter;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.adapter.PreviewMovieAdapter;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.MoviesPreview;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoCacheEvent;
import com.ralrenia.cache.bean.VideoLikeEvent;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.utils.ToastHelper;
import com.ralrenia.cache.utils.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import common.AuthHolder;

import contract.DetailView;

import core.DetailPresenter;
import app.route.SocketManager;

import app.dialog.SheetFolderDialog;

import lists.ListUtils;

import handler.ListItemClickHandler;
import handler.PreviewItemClickListener;

import helper.DownloadRepository;
import helper.DownloadTaskHelper;
import helper.ImageLoader;
import helper.VipPrompt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listener.PayConfirmClickListener;
import listener.AdBannerImageLoader;

import navigation.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import popup.PayConfirmDialog;

import route.Router;

public final class VideoDetailFragment extends RxBaseFragment implements View.OnClickListener, OnLikeListener, DetailView, OnLoadMoreListener {

    public static Function0<Unit> callback;

    /**
     * Adapter for the two-column guess-like grid, created in onViewCreated; onGuessLikeLoaded
     * replaces its data on page 1 and appends on later pages.
     */
    public MovieAdapter guessLikeAdapter;
    /**
     * Assigned only when the detail has a non-empty bts list, so it stays null otherwise and the
     * ll_all toggle skips its adapter update.
     */
    public BtAdapter btAdapter;

    /**
     * Tracks whether the bt list is showing all entries; onClick flips it after each ll_all tap
     * and uses it to pick the arrow icon and the adapter's showAll value.
     */
    public boolean btExpanded;

    /**
     * Read from the "detail" argument in onViewCreated and may be null, which is why nearly every
     * access below is null-guarded; onLikeResult and onCacheUrlLoaded change its fields in place.
     */
    public MoviesDetail detail;
    public DetailPresenter presenter;
    /**
     * Maps a view id (boxed Integer) to the View found for it, so each findViewById runs once per
     * view hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Holds the folder sheet dialog for the favourite action; onClick reads it only when the video
     * is not yet in a folder.
     */
    public final Lazy lazyDialog;

    public VideoDetailFragment() {
        // The Lazy is built around SheetDialogFactory, so the dialog is built from the detail that
        // exists when the value is first requested, not at construction time.
        lazyDialog = AuthHolder.lazy(new SheetDialogFactory());
    }
    /**
     * Page number for the guess-like request; it starts at 1 and is only ever incremented, by the
     * change button and by load-more.
     */
    public int page = 1;

    /**
     * Zero-argument factory for the folder dialog, bound to this fragment's activity and current
     * detail.
     */
    final class SheetDialogFactory extends Lambda implements Function0 {
        SheetDialogFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            VideoDetailFragment fragment = VideoDetailFragment.this;
            MoviesDetail detail = fragment.detail;
            // Without a detail the dialog still opens, but with a null id.
            if (detail != null) {
                return new SheetFolderDialog(fragment.mActivity, detail.getId());
            } else {
                return new SheetFolderDialog(fragment.mActivity, null);
            }
        }
    }

    /**
     * Returns the cached view for id i, or looks it up in the fragment's root view and caches it.
     * Returns null before the view exists or after it is gone, and when no child has the id. Most
     * callers cast and use the result directly, so they depend on the view being present.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(i);
        if (view == null) {
            View view1 = getView();
            if (view1 != null) {
                view = view1.findViewById(i);
                // Misses are not cached, so a later call retries the lookup.
                if (view != null) {
                    cache.put(i, view);
                }
                return view;
            }
            return null;
        }
        return view;
    }

    @Subscribe
    public final void onVideoCacheEvent(VideoCacheEvent videoCacheEvent) {
        // Only types 0 and -1 change the download icon, to the pressed and unpressed drawables;
        // any other type is ignored.
        if (videoCacheEvent.getType() == 0) {
            ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setImageResource(com.player.app.R.drawable.download_press);
        }
        if (videoCacheEvent.getType() == -1) {
            ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setImageResource(com.player.app.R.drawable.download_nopress);
        }
    }

    @Subscribe
    public final void onVideoLikeEvent(VideoLikeEvent videoLikeEvent) {
        // Only type 1 reacts: the like button is set without going through liked(), and the shown
        // count is replaced with the event's formatted count.
        if (videoLikeEvent.getType() == 1) {
            ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setLiked(true);
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_view_num), ListUtils.formatCount(videoLikeEvent.getUpNum()));
        }
    }

    /**
     * 缓存或打开
     */
    public final void startCacheOrOpen() {
        DownloadMovieDao dao = DownloadRepository.dao;
        MoviesDetail detail2 = this.detail;
        // Already downloaded videos open the cache list instead of starting another download. With
        // a null detail the check gets a null id.
        if (DownloadRepository.isCached(detail2 != null ? detail2.getId() : null)) {
            Router.navigate("/my/myMovieCache");
            return;
        }
        // The cache icon is handed to the presenter along with the id; the resulting CacheUrl is
        // consumed by onCacheUrlLoaded below.
        DetailPresenter detailPresenter = this.presenter;
        if (detailPresenter != null) {
            MoviesDetail detail = this.detail;
            detailPresenter.requestCacheUrl(this.mActivity, (ImageView) _$_findCachedViewById(R.id.iv_cache), detail != null ? detail.getId() : null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireArguments throws if the fragment was created without arguments; a missing
        // "detail" entry only leaves detail null.
        this.detail = (MoviesDetail) requireArguments().getSerializable("detail");
        // The presenter must exist before the loadGuessLike call at the end of this method and
        // before any click reaches onClick.
        DetailPresenter detailPresenter = new DetailPresenter(this);
        this.presenter = detailPresenter;
        // The fragment registers for events when its view is created and unregisters when that
        // view is destroyed.
        EventBus.getDefault().register(this);
        ((TextView) _$_findCachedViewById(R.id.tv_change)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_favor)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.ll_all)).setOnClickListener(this);
        ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setOnLikeListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_down)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_collect)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_icon_product)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_product_head)).setOnClickListener(this);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnLoadMoreListener(this);

        ((ImageView) _$_findCachedViewById(R.id.iv_icon_product)).setVisibility(View.GONE);
        ((ImageView) _$_findCachedViewById(R.id.iv_product_head)).setVisibility(View.GONE);

        // The ad carousel is shown only when it is non-empty and at least one ad qualifies;
        // otherwise the banner is hidden.
        MoviesDetail detail = this.detail;
        List<Advertisment> middle_adv_carousel = detail != null ? detail.getMiddle_adv_carousel() : null;
        XBanner xBanner = (XBanner) _$_findCachedViewById(R.id.banner_adv);
        if (middle_adv_carousel != null && !middle_adv_carousel.isEmpty()) {
            // the banner is shown when at least one ad passes the restriction check
            Iterator<Advertisment> it = middle_adv_carousel.iterator();
            // The loop stops at the first qualifying ad. For a non-VIP user the first ad always
            // qualifies. For a VIP user with restrictions "2" then "4", the second ad qualifies;
            // with "2" then "3" none do and the banner is hidden.
            boolean hasVisibleAd = false;
            while (it.hasNext()) {
                Advertisment next = it.next();
                if (Intrinsics.areEqual(next.getRestriction(), "1") || Intrinsics.areEqual(next.getRestriction(), "4") || !PlayerApplication.Companion.isVip()) {
                    hasVisibleAd = true;
                    break;
                }
            }
            if (hasVisibleAd) {
                if (xBanner != null) {
                    xBanner.setVisibility(View.VISIBLE);
                }
                if (xBanner != null) {
                    xBanner.setOnItemClickListener(new ActionRouter(12, xBanner));
                }
                if (xBanner != null) {
                    xBanner.loadImage(new AdBannerImageLoader(15));
                }
                if (xBanner != null) {
                    // The banner receives the whole carousel list, including ads that did not
                    // qualify in the loop above.
                    xBanner.setBannerData(com.player.app.R.layout.xbanner_item_image, middle_adv_carousel);
                }
            } else if (xBanner != null) {
                xBanner.setVisibility(View.GONE);
            }
        } else if (xBanner != null) {
            xBanner.setVisibility(View.GONE);
        }
        // Two-column grid; nested scrolling is turned off and the size marked fixed before the
        // adapter is attached.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mActivity, 2);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_guess_like)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_guess_like)).setNestedScrollingEnabled(false);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_guess_like)).setHasFixedSize(true);
        MovieAdapter movieAdapter = new MovieAdapter();
        this.guessLikeAdapter = movieAdapter;
        ((RecyclerView) _$_findCachedViewById(R.id.rv_guess_like)).setAdapter(this.guessLikeAdapter);
        BaseQuickAdapter baseQuickAdapter = this.guessLikeAdapter;
        if (baseQuickAdapter != null) {
            // The item click handler gets this fragment so it can act on it when an item is
            // tapped.
            baseQuickAdapter.setOnItemClickListener(new ListItemClickHandler(4, this));
        }
        MoviesDetail detail2 = this.detail;
        if (detail2 != null) {
            // The horizontal preview strip is built only when hots is non-empty; otherwise both
            // the preview title and the list are hidden.
            if (detail2.getHots() != null && !detail2.getHots().isEmpty()) {
                MoviesDetail detail3 = this.detail;
                List<MoviesPreview> hots = detail3 != null ? detail3.getHots() : null;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView) _$_findCachedViewById(R.id.previewList)).setLayoutManager(linearLayoutManager);
                BaseQuickAdapter<MoviesPreview, BaseViewHolder> baseQuickAdapter2 = new PreviewMovieAdapter(hots);
                ((RecyclerView) _$_findCachedViewById(R.id.previewList)).setAdapter(baseQuickAdapter2);
                baseQuickAdapter2.setOnItemClickListener(new PreviewItemClickListener(1));
            } else {
                ((TextView) _$_findCachedViewById(R.id.tv_preview)).setVisibility(View.GONE);
                ((RecyclerView) _$_findCachedViewById(R.id.previewList)).setVisibility(View.GONE);
            }
            // Text fields are filled straight from the detail; the like count goes through
            // ListUtils.formatCount and the publish time has a fixed suffix appended.
            final String title = detail2.getTitle();
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_title), title);
            final String upNumText = ListUtils.formatCount(detail2.getUp_num());
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_view_num), upNumText);
            final String click_num_str = detail2.getClick_num_str();
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_all_viewcount), click_num_str);
            final String str = detail2.getCreate_time() + "\u53d1\u5e03";
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_publish_time), str);
            // The serial line shows a fixed prefix followed by the number, and is hidden when the
            // number is null or empty.
            if (!TextUtils.isEmpty(detail2.getNumber())) {
                final MoviesDetail detail4 = this.detail;
                final String serial = new StringBuilder("\u756a\u53f7:").append(detail4 != null ? detail4.getNumber() : null).toString();
                ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_serial), serial);
            } else {
                ((TextView) _$_findCachedViewById(R.id.tv_serial)).setVisibility(View.GONE);
            }
            ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setLiked(detail2.getIs_like() == 1);
            ((ImageView) _$_findCachedViewById(R.id.iv_favor)).setSelected(detail2.getIs_folder() == 1);
            // Sets the initial download icon and label from the video id and its allow_download
            // value.
            AuthHolder.showCacheState(detail2.getId(), detail2.getAllow_download(), (ImageView) _$_findCachedViewById(R.id.iv_cache), (TextView) _$_findCachedViewById(R.id.tv_down));
            // A null bts list hides both the bt section and the expand row. An empty list hides
            // the section, and the expand row too because its size is not above 3.
            if (detail2.getBts() != null) {
                if (!detail2.getBts().isEmpty()) {
                    // Header text is the "all" string followed by the count, so 5 bts give that
                    // string followed by "5".
                    final String str2 = getString(com.player.app.R.string.all) + detail2.getBts().size();
                    ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_all_bts), str2);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.mActivity);
                    ((RecyclerView) _$_findCachedViewById(R.id.btList)).setLayoutManager(linearLayoutManager2);
                    final MoviesDetail detail5 = this.detail;
                    BtAdapter btAdapter = new BtAdapter(detail5 != null ? detail5.getBts() : null);
                    this.btAdapter = btAdapter;
                    btAdapter.openLoadAnimation();
                    ((RecyclerView) _$_findCachedViewById(R.id.btList)).setAdapter(this.btAdapter);
                } else {
                    ((RelativeLayout) _$_findCachedViewById(R.id.rl_bt)).setVisibility(View.GONE);
                }
                // The expand row appears only with more than 3 bts, for example 4 or more.
                if (detail2.getBts().size() > 3) {
                    ((LinearLayout) _$_findCachedViewById(R.id.ll_all)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) _$_findCachedViewById(R.id.ll_all)).setVisibility(View.GONE);
                }
            } else {
                ((RelativeLayout) _$_findCachedViewById(R.id.rl_bt)).setVisibility(View.GONE);
                ((LinearLayout) _$_findCachedViewById(R.id.ll_all)).setVisibility(View.GONE);
            }
        }
        // Loads the first guess-like page; page is still 1 here, so onGuessLikeLoaded will replace
        // the adapter data.
        DetailPresenter detailPresenter2 = this.presenter;
        if (detailPresenter2 != null) {
            int i = this.page;
            MoviesDetail detail6 = this.detail;
            detailPresenter2.loadGuessLike(i, detail6 != null ? detail6.getId() : null, false);
        }
        MoviesDetail detail7 = this.detail;
        ProductData product = detail7 != null ? detail7.getProduct() : null;
        String icon = product != null ? product.getIcon() : null;
        // The producer image gets a default oval drawable plus the product icon, which is null
        // when there is no product; the product views were hidden above but keep their click
        // listeners.
        ImageLoader.INSTANCE.load(com.player.app.R.drawable.default_img_oval_round, (ImageView) _$_findCachedViewById(R.id.iv_product_head), icon);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(com.player.app.R.layout.fragment_video_detail, viewGroup, false);
    }

    @Override
    public final void liked(LikeButton likeButton) {
        // A user who must log in is sent to login, and the button is switched back to not liked so
        // its state does not change.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            likeButton.setLiked(false);
            return;
        }
        // The statistics message is sent before the like check, so it goes out even when the video
        // is already liked. A null detail becomes the text "null" through String.valueOf.
        SocketManager socketManager = SocketManager.INSTANCE;
        StatisticsBean.Companion companion = StatisticsBean.Companion;
        MoviesDetail detail = this.detail;
        socketManager.send(companion.likeVideo(String.valueOf(detail != null ? detail.getId() : null)).toJson());

        MoviesDetail detail2 = this.detail;
        // The presenter is asked to like only when up_down is not 1; with up_down 1 only a toast
        // is shown.
        if (!(detail2 != null && detail2.getUp_down() == 1)) {
            DetailPresenter detailPresenter = this.presenter;
            if (detailPresenter != null) {
                MoviesDetail detail3 = this.detail;
                detailPresenter.like(detail3 != null ? detail3.getId() : null);
            }
        } else {
            ToastHelper.show(this.mActivity, getString(com.player.app.R.string.already_liked));
        }
        // The tracking call runs after either branch, whether or not a like request was made.
        MoviesDetail detail4 = this.detail;
        String url = detail4 != null ? detail4.getUrl() : null;
        MoviesDetail detail5 = this.detail;
        String title = detail5 != null ? detail5.getTitle() : null;
        MoviesDetail detail6 = this.detail;
        AuthHolder.track("video_long_detail_like", url, title, detail6 != null ? detail6.getId() : null);
    }


    @Override
    public final void unLiked(LikeButton likeButton) {
        // Sets the button back to liked right away, so a like cannot be undone from this button.
        likeButton.setLiked(true);
        ToastHelper.show(this.mActivity, getString(com.player.app.R.string.already_liked));
        MoviesDetail detail = this.detail;
        String url = detail != null ? detail.getUrl() : null;
        MoviesDetail detail2 = this.detail;
        String title = detail2 != null ? detail2.getTitle() : null;
        MoviesDetail detail3 = this.detail;
        AuthHolder.track("video_long_detail_like_un", url, title, detail3 != null ? detail3.getId() : null);
    }

    @Override
    public final void onLikeResult() {
        String str;
        MoviesDetail detail = this.detail;
        // Toggles the local like state from up_down. When it is not 1, it is set to 1, the count
        // goes up by one (41 becomes 42), the label is refreshed and a VideoLikeEvent is posted.
        // When it is 1, it is set to 0 and the button is cleared.
        if (!(detail != null && detail.getUp_down() == 1)) {
            MoviesDetail detail2 = this.detail;
            if (detail2 != null) {
                detail2.setUp_down(1);
            }
            ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setLiked(true);
            MoviesDetail detail3 = this.detail;
            if (detail3 != null) {
                Integer up_num = detail3.getUp_num();
                // checkNotNull throws when up_num is null, so the increment needs a count from the
                // server.
                Intrinsics.checkNotNull(up_num);
                detail3.setUp_num(up_num + 1);
            }
            MoviesDetail detail4 = this.detail;
            Integer up_num2 = detail4 != null ? detail4.getUp_num() : null;
            Intrinsics.checkNotNull(up_num2);
            ViewUtils.setText((TextView) _$_findCachedViewById(R.id.tv_view_num), ListUtils.formatCount(up_num2));
            EventBus eventBus = EventBus.getDefault();
            MoviesDetail detail5 = this.detail;
            Integer upNum = detail5 != null ? detail5.getUp_num() : null;
            Intrinsics.checkNotNull(upNum);
            // The event carries the new count, so other subscribers can show the same number.
            VideoLikeEvent videoLikeEvent = new VideoLikeEvent(upNum.intValue(), 0);
            eventBus.post(videoLikeEvent);
            str = getString(com.player.app.R.string.like_success);
        } else {
            MoviesDetail detail6 = this.detail;
            if (detail6 != null) {
                detail6.setUp_down(0);
            }
            ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setLiked(false);
            str = getString(com.player.app.R.string.unlike_success);
        }
        ToastHelper.show(this.mActivity, str);
    }

    @Override
    public final void onCacheUrlLoaded(CacheUrl cacheUrl) {
        // at least 1 GB of free space is required for a download
        if (FileUtils.getFsAvailableSize(Router.downloadDir()) < MemoryConstants.GB) {
            ToastUtils.showShort("\u7a7a\u95f4\u4e0d\u8db3\uff01\uff01\uff01");
            ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setEnabled(true);
            return;
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setEnabled(true);

        MoviesDetail movie = this.detail;
        // The download is enqueued with the video title and the cache URL; the returned task id is
        // stored with the repository record below.
        long taskId = DownloadTaskHelper.enqueue(this.mActivity, movie != null ? movie.getTitle() : null, cacheUrl.getUrl());
        // A task id of -1 means the download could not be enqueued. In that case the movie is not
        // marked cached, nothing is written to the download repository and no cache event is posted.
        if (taskId == -1) {
            ToastUtils.showShort("\u521b\u5efa\u4e0b\u8f7d\u4efb\u52a1\u5931\u8d25");
            return;
        }
        // Marks the detail as cached and switches the icon, so later checks and this screen show
        // the video as downloading.
        MoviesDetail detail = this.detail;
        if (detail != null) {
            detail.setIs_cache(1);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_cache)).setImageResource(com.player.app.R.drawable.download_press);
        ToastHelper.show(this.mActivity, "\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u961f\u5217");
        DownloadMovieDao dao = DownloadRepository.dao;
        MoviesDetail detail2 = this.detail;
        String id = detail2 != null ? detail2.getId() : null;
        String url = cacheUrl.getUrl();
        MoviesDetail detail3 = this.detail;

        // Stores id, URL, title, cover, a zero time string and the task id, which lets
        // DownloadRepository.isCached find this video on the next startCacheOrOpen.
        DownloadRepository.add(id, url, detail3 != null ? detail3.getTitle() : null, detail3 != null ? detail3.getCover() : null, "00:00:00", taskId);
        EventBus eventBus = EventBus.getDefault();
        VideoCacheEvent videoCacheEvent = new VideoCacheEvent(1);
        eventBus.post(videoCacheEvent);
    }

    @Override
    public final void onClick(View v) {
        // Clicks that come too fast are dropped before any branch runs.
        if (ActivityNavigator.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Favourite: the statistics message is sent first, so it goes out even when login is then
        // required.
        if (id == com.player.app.R.id.iv_favor || id == com.player.app.R.id.tv_collect) {
            MoviesDetail detail = this.detail;
            SocketManager.INSTANCE.send(StatisticsBean.Companion.favoriteVideo(String.valueOf(detail != null ? detail.getId() : null)).toJson());
            if (PlayerApplication.Companion.needLogin()) {
                Router.navigate("/app/login");
                return;
            }
            MoviesDetail detail2 = this.detail;
            // A video already in a folder opens the folder list; otherwise the folder sheet dialog
            // is shown through the child fragment manager.
            if (detail2 != null && detail2.getIs_folder() == 1) {
                Router.navigate("/my/mySheetFolder");
            } else {
                // The first getValue builds the dialog through SheetDialogFactory.
                BaseDialog baseDialog = (SheetFolderDialog) this.lazyDialog.getValue();
                if (baseDialog != null) {
                    baseDialog.show(getChildFragmentManager(), "sheetDialog");
                }
            }
            MoviesDetail detail3 = this.detail;
            String url = detail3 != null ? detail3.getUrl() : null;
            MoviesDetail detail4 = this.detail;
            String title = detail4 != null ? detail4.getTitle() : null;
            MoviesDetail detail5 = this.detail;
            AuthHolder.track("video_long_detail_favorites", url, title, detail5 != null ? detail5.getId() : null);
        } else if (id == com.player.app.R.id.iv_cache || id == com.player.app.R.id.tv_down) {
            MoviesDetail detail = this.detail;
            SocketManager.INSTANCE.send(StatisticsBean.Companion.downloadVideo(String.valueOf(detail != null ? detail.getId() : null)).toJson());

            MoviesDetail detail6 = this.detail;
            // When allow_download is exactly "0", nothing more happens: no login check, no
            // download and no tracking; any other value, including null, continues.
            if (!Intrinsics.areEqual("0", detail6 != null ? detail6.getAllow_download() : null)) {
                if (PlayerApplication.Companion.needLogin()) {
                    Router.navigate("/app/login");
                    return;
                }
                MoviesDetail detail7 = this.detail;
                Integer valueOf = detail7 != null ? detail7.getType() : null;
                // Type 2 needs a purchase or VIP. Otherwise a pay-confirm dialog is shown whose
                // HTML message puts the price in a coloured font tag.
                if (valueOf != null && valueOf.intValue() == 2) {
                    MoviesDetail detail8 = this.detail;
                    boolean bought = detail8 != null && detail8.getIs_buy() == 1;
                    if (bought || PlayerApplication.Companion.isVip()) {
                        startCacheOrOpen();
                    } else {
                        MoviesDetail priceDetail = this.detail;
                        String message = "\u786e\u8ba4\u652f\u4ed8<font color='#FF940E'>"
                                + (priceDetail != null ? priceDetail.getPrice() : null) + "</font>\u5143?";
                        PayConfirmDialog payDialog = new PayConfirmDialog(requireContext(), Html.fromHtml(message));

                        payDialog.confirmListener = new PayConfirmClickListener(16, payDialog);
                        payDialog.show();
                    }
                } else if ((valueOf != null && valueOf.intValue() == 3) || (valueOf != null && valueOf.intValue() == 1)) {
                    if (PlayerApplication.Companion.isVip()) {
                        startCacheOrOpen();
                    } else {

                        // The true flag makes SPUtils commit synchronously, so the values are
                        // stored before VipPrompt.show runs.
                        SPUtils preferences = SPUtils.getInstance();
                        preferences.put("page_source", "1", true);
                        MoviesDetail movie = this.detail;
                        // checkNotNull throws here when detail is null, because the id is read
                        // without a guard.
                        Intrinsics.checkNotNull(movie);

                        preferences.put("page_source_id", movie.getId(), true);
                        VipPrompt.show(getContext());
                    }
                } else {
                    // Any other type, or a null type, downloads without an access check.
                    startCacheOrOpen();
                }
                // Download tracking runs for every branch that passed the login check, including
                // the pay and VIP prompts.
                MoviesDetail detail9 = this.detail;
                String url2 = detail9 != null ? detail9.getUrl() : null;
                MoviesDetail detail10 = this.detail;
                String title2 = detail10 != null ? detail10.getTitle() : null;
                MoviesDetail detail11 = this.detail;
                AuthHolder.track("video_long_detail_download", url2, title2, detail11 != null ? detail11.getId() : null);
            }
        } else if (id == com.player.app.R.id.iv_icon_product || id == com.player.app.R.id.iv_product_head) {
            if (PlayerApplication.Companion.needLogin()) {
                Router.navigate("/app/login");
                return;
            }
            MoviesDetail detail12 = this.detail;
            ProductData product = detail12 != null ? detail12.getProduct() : null;
            // Without product data the click does nothing after the login check.
            if (product == null) {
                return;
            }
            String id2 = product.getId();
            final String title3 = product.getTitle();
            final String icon = product.getIcon();
            final String image = product.getImage();
            final String valueOf2 = String.valueOf(product.getSubscribs());
            final String plays = product.getPlays();
            final String videos = product.getVideos();
            final String nation = product.getNation();
            // Passes the producer fields as alternating key and value strings; subscriber count
            // and subscription flag are turned into text.
            Router.navigate("/producer/producerDetail", "id", id2, "title", title3, "icon", icon, "image", image, "subscribes", valueOf2, "hots", plays, "videos", videos, "nation", nation, "isSub", String.valueOf(product.getIs_subscrib()));
        } else if (id == com.player.app.R.id.ll_all) {
            // When expanded, the arrow turns down and showAll is cleared; when collapsed, the
            // arrow turns up and showAll is set. The adapter is then refreshed so it redraws with
            // the new flag.
            if (this.btExpanded) {
                ((ImageView) _$_findCachedViewById(R.id.iv_arrow)).setImageResource(com.player.app.R.drawable.arrow_down);
                BtAdapter btAdapter = this.btAdapter;
                if (btAdapter != null) {
                    btAdapter.showAll = false;
                    btAdapter.notifyDataSetChanged();
                }
            } else {
                ((ImageView) _$_findCachedViewById(R.id.iv_arrow)).setImageResource(com.player.app.R.drawable.arrow_up);
                BtAdapter btAdapter2 = this.btAdapter;
                if (btAdapter2 != null) {
                    btAdapter2.showAll = true;
                    btAdapter2.notifyDataSetChanged();
                }
            }
            // Flipped even when btAdapter is null, so the flag and the arrow stay in step.
            this.btExpanded = !this.btExpanded;
        } else if (id == com.player.app.R.id.tv_change) {
            // The change button asks for the next page with true as the last argument, while
            // load-more passes false. Because page is now above 1, onGuessLikeLoaded appends the
            // result instead of replacing it.
            int i = this.page + 1;
            this.page = i;
            DetailPresenter detailPresenter = this.presenter;
            if (detailPresenter != null) {
                MoviesDetail detail13 = this.detail;
                detailPresenter.loadGuessLike(i, detail13 != null ? detail13.getId() : null, true);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so events stop reaching a fragment that has no
        // views.
        EventBus.getDefault().unregister(this);
        // Cached views belong to the destroyed hierarchy; clearing the cache makes a recreated
        // view look up fresh views instead of returning stale ones.
        this.viewCache.clear();
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Increments page before the request so the next page is fetched; an empty or short result
        // in onGuessLikeLoaded ends further load-more.
        int i = this.page + 1;
        this.page = i;
        DetailPresenter detailPresenter = this.presenter;
        if (detailPresenter != null) {
            MoviesDetail detail = this.detail;
            detailPresenter.loadGuessLike(i, detail != null ? detail.getId() : null, false);
        }
    }

    @Override
    public final void onLoadFailed(int i) {
    }

    @Override
    public final void onGuessLikeLoaded(List<? extends Movies> list) {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
        // An empty result stops further load-more; on the first page it also hides the guess-like
        // section.
        if (list.isEmpty()) {
            // The section is hidden only when page 1 is empty; an empty later page keeps the items
            // already shown.
            if (this.page == 1) {
                ((RelativeLayout) _$_findCachedViewById(R.id.rl_guess_like)).setVisibility(View.GONE);
            }
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        // Page 1 replaces the adapter data; later pages are appended and the whole adapter is
        // refreshed.
        if (this.page == 1) {
            BaseQuickAdapter movieAdapter = this.guessLikeAdapter;
            if (movieAdapter != null) {
                movieAdapter.setNewData(list);
            }
        } else {
            BaseQuickAdapter movieAdapter2 = this.guessLikeAdapter;
            if (movieAdapter2 != null) {
                movieAdapter2.addData((Collection) list);
            }
            MovieAdapter movieAdapter3 = this.guessLikeAdapter;
            if (movieAdapter3 != null) {
                movieAdapter3.notifyDataSetChanged();
            }
        }
        // a page with fewer than 10 items is the last one
        if (list.size() < 10) {
            // For example, page 3 returning 7 items is appended and then load-more is closed with
            // no more data.
            SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout2 != null) {
                smartRefreshLayout2.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
