/*
 * Shows a movie's comments sorted hot or new, with pull-to-refresh and load-more paging. It does
 * not extend PagedListFragment but uses its PAGE_SIZE to detect the last page. onViewCreated
 * builds the comment adapter and wires like buttons to VideoLikeListener, reply taps to
 * CommentReplyClickListener and the sort radio group to CommentTabCheckListener, then loads page
 * 1. loadComments reads movieId, sortType and page from the fields, so callers set them before
 * calling it. Views are looked up through _$_findCachedViewById each time, so finish and
 * setLikeClickable return quietly once the view is gone.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.cache.listener.CommentLikeCallback;
import app.cache.listener.CommentReplyClickListener;
import app.cache.listener.CommentTabCheckListener;
import app.cache.listener.VideoLikeListener;
import auth.ApiClient;
import auth.DataObserver;
import lifecycle.LifecycleBinder;

/** The movie's comments (argument movieId), hot or new, paged, with likes and replies. */
public class VideoDiscussFragment extends RxBaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Sort codes sent to the server as sortType; sortHot is the starting order.
     */
    public final int sortHot = 1;
    public final int sortNew = 2;
    public int sortType = sortHot;
    public int page = 1;
    /**
     * Read from the movieId argument in onViewCreated; requireArguments throws if none were given.
     */
    public String movieId;
    public BaseQuickAdapter adapter;

    /**
     * Looks up the comment at the tapped row and, if there is one, disables the like buttons of
     * the visible rows before sending the like request, so further taps are blocked while it runs.
     * CommentLikeCallback receives the comment and the button to handle the answer.
     */
    public static void likeComment(VideoDiscussFragment fragment, LikeButton button, int position) {
        MoviesComment comment = (MoviesComment) fragment.adapter.getItem(position);
        if (comment == null) {
            return;
        }
        fragment.setLikeClickable(false);
        LifecycleBinder.bind(fragment, ApiClient.getService().likeComment(fragment.movieId, comment.getId()))
                .subscribe(new CommentLikeCallback(fragment, comment, button, fragment.mActivity));
    }

    public View _$_findCachedViewById(int id) {
        View root = getView();
        // Null before the view is created and after it is destroyed.
        return root != null ? root.findViewById(id) : null;
    }

    public void setLikeClickable(boolean clickable) {
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Only rows currently attached to the RecyclerView are changed; rows bound later keep
        // their own enabled state.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View like = list.getChildAt(i).findViewById(R.id.iv_zan);
            if (like != null) {
                like.setEnabled(clickable);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_discuss, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        movieId = requireArguments().getString("movieId");
        VideoLikeListener voteListener = new VideoLikeListener(this);
        MoviesCommentAdapter comments = new MoviesCommentAdapter(true) {
            @Override
            protected void convert(BaseViewHolder helper, MoviesComment item) {
                super.convert(helper, item);
                // Makes the whole comment row a child-click target for CommentReplyClickListener.
                helper.addOnClickListener(R.id.layout_comment_item);
                ((LikeButton) helper.getView(R.id.iv_zan)).setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton button) {
                        // The position is read at tap time, so it still matches the row if items
                        // were added or removed after binding.
                        voteListener.onLiked(button, helper.getBindingAdapterPosition());
                    }

                    @Override
                    public void unLiked(LikeButton button) {
                        voteListener.onUnliked(button, helper.getBindingAdapterPosition());
                    }
                });
            }
        };
        comments.setOnItemChildClickListener(new CommentReplyClickListener(this));
        adapter = comments;
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(comments);
        ((SmartRefreshLayout) view.findViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        ((RadioGroup) view.findViewById(R.id.rg_sort)).setOnCheckedChangeListener(new CommentTabCheckListener(this));
        // The first request uses page 1 and the starting sortHot order.
        loadComments();
    }

    public void loadComments() {
        LifecycleBinder.bind(this, ApiClient.getService().getMovieComments(movieId, sortType, page))
                .subscribe(new DataObserver<ListEntity<MoviesComment>>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(ListEntity<MoviesComment> data) {
                        List<MoviesComment> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                        if (page == 1) {
                            // Page 1 registers the empty placeholder and replaces the rows; later
                            // pages append.
                            adapter.setEmptyView(R.layout.empty_activity_two, (ViewGroup) _$_findCachedViewById(R.id.recyclerView));
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // With PAGE_SIZE 20, a 12-comment page 2 closes load-more with no more
                        // data.
                        finish(list.size() < PagedListFragment.PAGE_SIZE);
                    }

                    @Override
                    public void onHandleError(String message) {
                        super.onHandleError(message);
                        // A failure ends the animation without marking the end, and page keeps its
                        // value.
                        finish(false);
                    }
                });
    }

    private void finish(boolean lastPage) {
        // The layout may be gone when a late response arrives; in that case there is nothing to
        // finish.
        SmartRefreshLayout refresh = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
        if (refresh == null) {
            return;
        }
        if (page == 1) {
            refresh.finishRefresh(0, true, lastPage);
        } else {
            refresh.finishLoadMore(0, true, lastPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request, so loadComments asks for the next page.
        page++;
        loadComments();
    }
}
