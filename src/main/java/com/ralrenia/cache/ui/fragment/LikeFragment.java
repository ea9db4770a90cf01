/*
 * List of liked movies on PagedListFragment, with a like toggle, a download button on each row,
 * and a row tap that opens MoviesDetailActivity. A download click goes through onDownloadClick,
 * which may stop, ask to buy, prompt for VIP or call startDownload. startDownload may ask before
 * using mobile data. downloadMovie then fetches the cache URL, checks free space, enqueues the
 * task, records it and marks the row cached.
 */
package com.ralrenia.cache.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.MemoryConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.utils.PrefsUtils;
import com.ralrenia.cache.utils.ToastHelper;

import app.cache.listener.DialogDismissListener;
import app.cache.listener.MobileNetConfirmListener;
import app.cache.listener.MovieBuyConfirmListener;
import app.cache.listener.MovieLikeCallback;
import app.route.SocketManager;
import auth.ApiClient;
import auth.DataObserver;
import helper.DownloadRepository;
import helper.DownloadTaskHelper;
import helper.ImageLoader;
import helper.VipPrompt;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import popup.ConfirmDialog;
import route.Router;

/** The movies the user liked: unlike, and download (buying a paid movie first). */
public class LikeFragment extends PagedListFragment<Movies> {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter<Movies, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<Movies, BaseViewHolder> movies = new BaseQuickAdapter<Movies, BaseViewHolder>(R.layout.item_like_movie) {
            @Override
            protected void convert(BaseViewHolder helper, Movies item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // An is_cache of 1 shows the cached label; any other value shows download.
                helper.setText(R.id.tv_down, getString(item.getIs_cache() == 1 ? R.string.cached : R.string.download));
                // tv_down is registered as a child view, so its clicks reach the item child
                // listener rather than the row click.
                helper.addOnClickListener(R.id.tv_down);
                ImageLoader.INSTANCE.load(R.drawable.img_placeholder, helper.getView(R.id.iv_cover), item.getCover());
                LikeButton like = helper.getView(R.id.iv_zan);
                like.setLiked(item.getIs_like() == 1);
                // Both directions send the same like request. The position is read at click time,
                // not bind time, so it follows rows that have moved.
                like.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton button) {
                        like(item, button, helper.getBindingAdapterPosition());
                    }

                    @Override
                    public void unLiked(LikeButton button) {
                        like(item, button, helper.getBindingAdapterPosition());
                    }
                });
            }
        };
        movies.setOnItemClickListener((a, view, position) -> MoviesDetailActivity.start(adapter.getItem(position).getId()));
        movies.setOnItemChildClickListener((a, view, position) -> onDownloadClick(adapter.getItem(position), view, position));
        return movies;
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        return ApiClient.getService().getLikedMovies(page);
    }

    private void like(Movies movie, LikeButton button, int position) {
        LifecycleBinder.bind(this, ApiClient.getService().likeMovie(movie.getId()))
                .subscribe(new MovieLikeCallback(movie, button, this, position, mActivity));
    }

    private void onDownloadClick(Movies movie, View view, int position) {
        // An already cached movie does nothing, matching the cached label on its button.
        if (movie.getIs_cache() == 1) {
            return;
        }
        // Only the exact string "0" blocks the download; null or any other value passes on.
        if ("0".equals(movie.getAllow_download())) {
            ToastHelper.show(mActivity, getString(R.string.download_forbidden));
            return;
        }
        Integer type = movie.getType();
        // type is boxed and may be null, and a null type skips both branches and goes to
        // startDownload. Type 2 with is_buy 1, or type 3 for a VIP user, also reaches
        // startDownload.
        if (type != null && type == 2 && movie.getIs_buy() != 1) {
            ConfirmDialog dialog = new ConfirmDialog(mActivity, getString(R.string.buy_confirm, movie.getPrice()), null);
            dialog.listener = new MovieBuyConfirmListener(dialog, this, movie, view, position);
            dialog.show();
        } else if (type != null && (type == 1 || type == 3) && !PlayerApplication.Companion.isVip()) {
            VipPrompt.show(mActivity);
        } else {
            startDownload(movie, view, position);
        }
    }

    public void startDownload(Movies movie, View view, int position) {
        // The dialog appears only on mobile data while the stored isUseMobileNet value is false.
        // On other networks, or with a stored true, the download goes straight to downloadMovie.
        if (NetworkUtils.isMobileData() && !(Boolean) PrefsUtils.get(false, "isUseMobileNet")) {
            CheckBox remember = new CheckBox(mActivity);
            remember.setText(R.string.mobile_net_remember);
            new AlertDialog.Builder(mActivity).setMessage(R.string.mobile_net_tip).setView(remember)
                    .setPositiveButton(R.string.confirm, new MobileNetConfirmListener(remember, this, mActivity, movie, view, position))
                    .setNegativeButton(R.string.cancel, new DialogDismissListener()).show();
        } else {
            downloadMovie(mActivity, movie, view, position);
        }
    }

    public void downloadMovie(Context context, Movies movie, View view, int position) {
        // The download statistic goes out over the socket before the URL request, so it is sent
        // even if that request fails.
        SocketManager.instance.send(StatisticsBean.Companion.downloadVideo(movie.getId()).toJson());
        LifecycleBinder.bind(this, ApiClient.getService().getCacheUrl(movie.getId()))
                .subscribe(new DataObserver<CacheUrl>(mActivity, true) {
                    @Override
                    public void onHandleSuccess(CacheUrl cacheUrl) {
                        // At least MemoryConstants.GB, 1073741824 bytes, must be free in the
                        // download directory. For example, 800 MB free shows a toast and enqueues
                        // nothing.
                        if (FileUtils.getFsAvailableSize(Router.downloadDir()) < MemoryConstants.GB) {
                            ToastHelper.show(context, "空间不足！！！");
                            return;
                        }
                        // A null response gives a null url, which is passed on as it is.
                        String url = cacheUrl != null ? cacheUrl.getUrl() : null;
                        long taskId = DownloadTaskHelper.enqueue(context, movie.getTitle(), url);
                        // A result of -1 means no task was created, so the movie stays uncached
                        // and nothing is recorded.
                        if (taskId == -1) {
                            ToastHelper.show(context, "创建下载任务失败");
                            return;
                        }
                        ToastHelper.show(context, "已添加到下载队列");
                        // The duration is stored as text, and taskId ties the record to the
                        // enqueued download.
                        DownloadRepository.add(movie.getId(), url, movie.getTitle(), movie.getCover(), String.valueOf(movie.getDuration()), taskId);
                        // Setting is_cache to 1 makes the row show the cached label when it
                        // rebinds, and makes onDownloadClick ignore later taps on it.
                        movie.setIs_cache(1);
                        adapter.notifyItemChanged(position, "down");
                    }
                });
    }
}
