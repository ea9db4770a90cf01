/*
 * Shows one movie comment (avatar, name, time, like count, sex mark, like state and text) above a
 * list of its replies fetched page by page, with a reply input, in a panel at the bottom of the
 * screen. The constructor keeps the host activity, the comment and the movie id. onActivityCreated
 * fills the header from the comment, calls loadReplies and then wires up the list, the adapter and
 * the listeners. Several of those listeners receive this dialog so they can reach its public
 * fields. loadReplies requests the page held in pageIndex and either replaces or extends the
 * adapter data.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.utils.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.wrmomojav.app.R;

import java.util.List;

import auth.ApiClient;
import auth.DataObserver;
import lifecycle.LifecycleBinder;
import navigation.ActivityNavigator;

public final class CommentDetailDialog extends BaseDialog {
    /**
     * Source of every header field and of the comment id sent with the replies request.
     */
    public final MoviesComment comment;
    public final String movieId;
    /**
     * Page number requested by loadReplies. Page 1 replaces the adapter data, while any other page
     * is appended to it.
     */
    public int pageIndex = 1;
    public MoviesCommentAdapter adapter;
    public RecyclerView commentList;
    public TextView replyTitle;
    /**
     * Holds the Activity passed in. loadReplies and LikeClickListener cast it to
     * RxAppCompatActivity, so callers must pass one.
     */
    public final Context context;

    public EditText replyEdit;
    public SmartRefreshLayout refreshLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView timeText;
    public TextView likeCountText;
    public ImageView sexIcon;
    public ImageView likeIcon;
    public TextView contentText;

    public CommentDetailDialog(Activity context, MoviesComment comment, String movieId) {
        this.context = context;
        this.comment = comment;
        this.movieId = movieId;
    }

    @Override
    public final boolean canCancel() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_comment_details;
    }

    @Override
    public final int getDialogStyle() {
        return R.style.friend_dialog;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        commentList = (RecyclerView) findViewById(R.id.recyclerview_comment_detail);
        avatarImage = (ImageView) findViewById(R.id.image_item_comment_user);
        nameText = (TextView) findViewById(R.id.text_item_comment_name);
        timeText = (TextView) findViewById(R.id.text_item_comment_time);
        likeCountText = (TextView) findViewById(R.id.text_itemn_comment_num);
        sexIcon = (ImageView) findViewById(R.id.iamge_item_comment_mark);
        likeIcon = (ImageView) findViewById(R.id.image_item_comment_zan);
        contentText = (TextView) findViewById(R.id.text_item_comment_content);
        replyTitle = (TextView) findViewById(R.id.replay_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ImageView avatarView = (ImageView) findViewById(R.id.iv_avatar);
        replyEdit = (EditText) findViewById(R.id.et_reply);

        // Load-more starts off. loadReplies turns it on only after appending a page beyond the
        // first, and off again when a later page comes back empty.
        refreshLayout.setEnableLoadMore(false);
        commentList.setNestedScrollingEnabled(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);

        // Both listeners are given this dialog so they can read and change its fields.
        replyEdit.setOnEditorActionListener(new ReplyEditorActionListener(this));
        refreshLayout.setOnRefreshListener(new ResultRefreshListener(this));

        // A null or empty avatar URL uses the default head image directly. Otherwise Glide loads
        // the URL center-cropped, with that same image as placeholder.
        if (TextUtils.isEmpty(comment.getAvatar())) {
            avatarImage.setImageResource(R.drawable.ic_head_l);
        } else {
            Glide.with(PlayerApplication.instance)
                    .load(comment.getAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.ic_head_l)
                    .into(avatarImage);
        }
        // The first title uses the comment's own reply count; loadReplies later overwrites it with
        // the size of the page it receives.
        String replyTitleText = "相关回复" + comment.getReplys_num() + "条";
        ViewUtils.setText(replyTitle, replyTitleText);
        String nick_name = comment.getNick_name();
        ViewUtils.setText(nameText, nick_name);
        String create_time = comment.getCreate_time();
        ViewUtils.setText(timeText, create_time);
        // Prefixing with "" turns the numeric up count into a String.
        String upCountText = "" + comment.getUp_num();
        ViewUtils.setText(likeCountText, upCountText);
        replyEdit.setHint("回复  " + comment.getNick_name());
        // Sex code 1 shows the male icon and 2 the female icon. Any other value hides the icon.
        if (1 == comment.getSex()) {
            sexIcon.setImageResource(R.drawable.icon_sex_male);
        } else if (2 != comment.getSex()) {
            sexIcon.setVisibility(View.GONE);
        } else {
            sexIcon.setImageResource(R.drawable.icon_sex_woman);
        }
        // An is_up value of 1 marks a comment the user has already liked.
        likeIcon.setImageResource(comment.getIs_up()==1?R.drawable.praise_press:R.drawable.image_comment_zan_normal);
        String content = comment.getContent();
        ViewUtils.setText(contentText, content);
        loadReplies();

        // Tapping the header like icon only marks the comment as liked in memory and swaps the
        // icon. No request is sent and the shown count stays the same.
        likeIcon.setOnClickListener(v -> {
            comment.setIs_up(1);
            likeIcon.setImageResource(R.drawable.praise_press);
        });
        findViewById(R.id.image_dialog_detail_close).setOnClickListener(v -> dismiss());

        replyEdit.setOnTouchListener(new EditTouchListener(this));

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(context);
        commentList.setLayoutManager(linearlayoutmanager);
        adapter = new MoviesCommentAdapter(false);
        commentList.setAdapter(adapter);
        // Child clicks on reply rows go to CommentChildClickListener. Like taps on reply rows go
        // to LikeClickListener, which updates the row and sends the like request.
        adapter.setOnItemChildClickListener(new CommentChildClickListener(this, 0));
        adapter.likeListener = new LikeClickListener(this);
    }

    public final void loadReplies() {
        // The request is bound to the activity's lifecycle through LifecycleBinder. The movie id,
        // the comment id as a string and pageIndex select the page.
        LifecycleBinder.bind((RxAppCompatActivity) context,
                ApiClient.getService().getReplies(movieId, "" + comment.getId(), pageIndex))
                .subscribe(new DataObserver<ListEntity<MoviesComment>>((Activity) context, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<MoviesComment> moviesCommentListEntity) {
                        // Ends any pull-to-refresh animation before the result is examined.
                        refreshLayout.finishRefresh();
                        List<MoviesComment> list = moviesCommentListEntity.getList();
                        // The count shown is the size of this page only, not a running total
                        // across pages.
                        String replyTitleText = "相关回复" + list.size() + "条";
                        ViewUtils.setText(replyTitle, replyTitleText);
                        // An empty page hides the list when no rows have been loaded yet. If rows
                        // are already shown, it only disables load-more and keeps them.
                        if (list.isEmpty()) {
                            if (adapter.getData().isEmpty()){
                                commentList.setVisibility(View.GONE);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            commentList.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows, for example after a refresh. A later page
                            // is appended and load-more is enabled for the next one.
                            if (pageIndex == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setWindowAttributes(Window window) {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService("window");
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full display width and takes its height from
            // ActivityNavigator.scaleHeight for 430. It is anchored to the bottom, and any
            // exception is printed and swallowed.
            params.width = dm.widthPixels;
            params.height = ActivityNavigator.scaleHeight(context, 430);
            params.gravity |= Gravity.BOTTOM;

            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
