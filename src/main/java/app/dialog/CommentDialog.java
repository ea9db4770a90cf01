/*
 * Bottom sheet that lists one video's comments, paging them from the server and showing the total
 * in its title. onViewCreated wires the views and starts a load unless one has already succeeded.
 * loadComments fetches the current page: page 1 replaces the list, later pages append, and a page
 * of fewer than 20 ends paging. onLoadMore advances the page. A SendCommentEvent from the input
 * flow inserts the new comment at the top, bumps the count and reloads from page 1. EventBus
 * registration starts once the view exists and ends in onDestroy.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.CommentAdapter;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dc.Comment;
import com.ralrenia.cache.dc.SendCommentEvent;
import com.ralrenia.cache.dc.ShortVideoComment;
import com.ralrenia.cache.dialog.base.BottomDialogFragment;
import com.ralrenia.cache.utils.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.player.app.R;

import java.util.ArrayList;
import java.util.List;

import auth.ApiClient;
import auth.ProgressObserver;
import config.AppConfig;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import lifecycle.LifecycleBinder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CommentDialog extends BottomDialogFragment implements OnLoadMoreListener {
    /**
     * Only page 1 results are copied here; later pages go to the adapter alone. A recreated view
     * builds its adapter from this list.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public CommentAdapter adapter;
    /**
     * Total shown in the title as text; onSendCommentEvent parses it with Integer.parseInt, so it
     * must hold a decimal integer.
     */
    public String commentCount;
    public SmartRefreshLayout refreshLayout;
    /**
     * One-based page for the next request; onLoadMore raises it before loading, and onError lowers
     * it again for pages above 1.
     */
    public int page = 1;
    public RecyclerView commentList;
    public TextView countView;
    public TextView inputView;
    public ProgressBar loadingBar;
    public ConstraintLayout containerLayout;
    public View rootView;
    public final String videoId;
    public final String sourceId;
    public Activity activity;
    /**
     * When true, the full progress bar shows as a request starts; only the initial load sets it,
     * while load-more and the post-send reload clear it.
     */
    public boolean needsRefresh;
    /**
     * Set after the first successful response; a recreated view with this set reuses comments
     * instead of fetching.
     */
    public boolean loaded;

    public CommentDialog(String videoId, String sourceId, String commentCount) {
        this.videoId = videoId;
        this.sourceId = sourceId;
        this.commentCount = commentCount;
    }

    @Override // com.ralrenia.cache.dialog.base.BottomDialogFragment
    public int getScreenHeight() {
        // containerLayout is assigned in onViewCreated, so this must not be called before then;
        // the value is the layout-params height, which may be a fixed size or a constant such as
        // MATCH_PARENT.
        return this.containerLayout.getLayoutParams().height;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.dialog_comment, viewGroup);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
        this.commentList = this.rootView.findViewById(R.id.recyclerView);
        this.countView = this.rootView.findViewById(R.id.tv_title);
        this.inputView = this.rootView.findViewById(R.id.et_input);
        this.loadingBar = this.rootView.findViewById(R.id.pb_loading);
        this.refreshLayout = this.rootView.findViewById(R.id.mRefresh);
        this.containerLayout = this.rootView.findViewById(R.id.csl);
        View commentEntry = this.rootView.findViewById(R.id.fl_comment);
        this.commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Building the adapter on the kept comments list lets a recreated view show what was
        // loaded before.
        this.adapter = new CommentAdapter(this.comments);
        this.adapter.bindToRecyclerView(this.commentList);
        // Load-more is not offered while the list does not fill the screen.
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        String countText = this.commentCount + "条评论";
        ViewUtils.setText(this.countView, countText);
        if (AppConfig.commentEnabled) {
            commentEntry.setVisibility(View.VISIBLE);
        } else {
            commentEntry.setVisibility(View.GONE);
        }
        this.inputView.setOnClickListener(new DialogClickHandler(4, this));
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        // Pull-to-refresh is off, so requests come only from the initial load, load-more and a
        // sent comment.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnLoadMoreListener(this);
        // A restored list of 1 to 19 items closes load-more at once, as onSuccess does for a short
        // page; for example, 7 kept comments end paging, while 20 leave it open.
        if (!this.comments.isEmpty() && this.comments.size() < 20) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // No successful load yet, so the current page is fetched with the progress bar shown.
        if (!this.loaded) {
            this.needsRefresh = true;
            loadComments();
            return;
        }
        // A restored empty list gets the empty layout here, since no request will run to set it.
        if (this.comments.isEmpty()) {
            this.adapter.setEmptyView(LayoutInflater.from(this.activity).inflate(R.layout.empty_layout_short_video, this.commentList, false));
        }
    }

    /**
     * Balances the EventBus registration made in onViewCreated.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void loadComments() {
        // The request is bound to the activity's lifecycle through LifecycleBinder, which needs
        // activity to be an RxAppCompatActivity for the cast.
        Observable<BaseEntity<ShortVideoComment>> request = ApiClient.getService().getComments(this.videoId, this.page);
        LifecycleBinder.bind((RxAppCompatActivity) this.activity, request).subscribe(new ProgressObserver(this.activity, false) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (CommentDialog.this.needsRefresh) {
                    CommentDialog.this.loadingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override // auth.ProgressObserver
            public void onError(Throwable th) {
                super.onError(th);
                // A failed later page is asked for again by the next load-more.
                if (CommentDialog.this.page > 1) {
                    CommentDialog.this.page--;
                }
                CommentDialog.this.refreshLayout.finishLoadMore();
                CommentDialog.this.loadingBar.setVisibility(View.GONE);
                CommentDialog.this.adapter.setEmptyView(LayoutInflater.from(CommentDialog.this.activity).inflate(R.layout.empty_layout_short_video, CommentDialog.this.commentList, false));
            }

            @Override // auth.ProgressObserver
            public void onSuccess(Object obj) {
                ShortVideoComment shortVideoComment = (ShortVideoComment) obj;
                List<Comment> commentList = shortVideoComment.getComment();
                CommentDialog.this.loadingBar.setVisibility(View.GONE);
                // Both finish calls are made because the response may answer either the first load
                // or a load-more.
                CommentDialog.this.refreshLayout.finishRefresh();
                CommentDialog.this.refreshLayout.finishLoadMore();
                CommentDialog.this.loaded = true;
                // Page 1 replaces both the adapter data and the local copy; later pages append to
                // the adapter only.
                if (CommentDialog.this.page == 1) {
                    CommentDialog.this.adapter.setNewData(commentList);
                    CommentDialog.this.comments.clear();
                    CommentDialog.this.comments.addAll(commentList);
                } else {
                    CommentDialog.this.adapter.addData(commentList);
                }
                // A page shorter than 20 is taken as the last. For example, 15 comments end
                // paging, while exactly 20 leave load-more on until a following page comes back
                // short.
                if (commentList.isEmpty() || commentList.size() < 20) {
                    CommentDialog.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (commentList.isEmpty()) {
                    CommentDialog.this.adapter.setEmptyView(LayoutInflater.from(CommentDialog.this.activity).inflate(R.layout.empty_layout_short_video, CommentDialog.this.commentList, false));
                }
                StringBuilder sb = new StringBuilder();
                sb.append(shortVideoComment.getCount());
                sb.append("条评论");
                ViewUtils.setText(CommentDialog.this.countView, sb.toString());
                // The server's count replaces the local one, overriding the increment made in
                // onSendCommentEvent.
                CommentDialog.this.commentCount = shortVideoComment.getCount();
            }
        });
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshContainer) {
        // The page is raised before the request. Starting from 1, a failed load of page 2 sets it
        // back to 1, so the next load-more asks for page 2 again.
        this.page++;
        // Load-more shows the refresh footer, so the full progress bar stays hidden.
        this.needsRefresh = false;
        loadComments();
    }

    @Subscribe
    public void onSendCommentEvent(SendCommentEvent sendCommentEvent) {
        // Increments the text count, for example "12" becomes "13", before the server answers.
        this.commentCount = (Integer.parseInt(this.commentCount) + 1) + "";
        String avatar = ChannelConfig.instance.getUser().getAvatar();
        // Builds a local entry from the signed-in user with empty ids, a null avatar replaced by
        // an empty string, zero in the numeric field and "刚刚" as its time label.
        Comment comment = new Comment("", "", ChannelConfig.instance.getUser().getNick_name(), sendCommentEvent.getContent(), avatar == null ? "" : avatar, 0, "刚刚");
        // Inserted at position 0 so it shows at the top until the reload replaces the list.
        this.adapter.addData(0, comment);
        String countText = this.commentCount + "条评论";
        ViewUtils.setText(this.countView, countText);
        this.commentList.smoothScrollToPosition(0);
        this.needsRefresh = false;
        // Reloads from page 1, which replaces the list and turns load-more back on.
        this.page = 1;
        this.refreshLayout.setNoMoreData(false);
        loadComments();
    }
}
