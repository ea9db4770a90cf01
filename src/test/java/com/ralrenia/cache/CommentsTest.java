/*
 * Drives the comment, liked-list and category screens end to end against the local server, as a
 * signed-in user or as a guest. Each test reaches its screen by tapping visible texts and acts
 * through the real views. It checks both what the screen shows and the requests the server
 * recorded. Server state such as comments, likes and gold lasts for the whole JVM. The tests
 * therefore compare counts before and after each action, or first set the state themselves.
 */
package com.ralrenia.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.adapter.CommentAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.dc.Comment;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.mine.MinePageActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import auth.ApiClient;
import helper.DownloadRepository;
import route.Router;

/** Comments and lists: movie comments and replies, short-video comments, opening shorts, liked movies, category sub-lists. */
@Config(qualifiers = "h2000dp")
public class CommentsTest extends AppTest {
    /**
     * The tests rely on HOT ranking above SLOW by likes and below it by time.
     */
    private static final String HOT = "画面很美，配乐也好。", SLOW = "第三集节奏有点慢。";

    private void send(View box, String text) {
        // Waits out the fast-click window, as tap() does, before sending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((TextView) box).setText(text);
        ((TextView) box).onEditorAction(EditorInfo.IME_ACTION_SEND);
        step();
    }

    private String label(String row, int id) {
        return ((TextView) viewInRow(row, id)).getText().toString();
    }

    /**
     * True if any activity intent started during the test named class c; clear started first to
     * check a later step alone.
     */
    private boolean opened(Class<?> c) {
        return started.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()));
    }

    /**
     * Goes from home to the 剧情 category, the movie 山间来信 and its detail (recognised by its 番号
     * code), then opens the comment tab and waits for the list.
     */
    private void openComments() {
        tap(clickableRow("剧情"));
        tap(clickableRow("山间来信"));
        waitFor(() -> text("番号:QS-001") != null);
        tap(clickableRow("评论"));
        waitFor(() -> text(SLOW) != null);
    }

    @Test
    public void movieCommentsSortLikeAndReply() {
        startSignedIn();
        openComments();
        // hot sorts by likes, new by time
        assertTrue(texts().indexOf(HOT) < texts().indexOf(SLOW));
        tap(text("最新"));
        waitFor(() -> texts().indexOf(SLOW) < texts().indexOf(HOT));
        assertTrue(serverCalls("/api/v2/comment/list").stream().anyMatch(c -> c.contains("sort=2")));
        // a like toggles the count, a second tap takes it back
        int likes = Integer.parseInt(label(SLOW, R.id.tv_like_num)), change = viewInRow(SLOW, R.id.iv_zan).isActivated() ? -1 : 1;
        int calls = serverCalls("/api/v2/comment/like").size();
        tap(viewInRow(SLOW, R.id.iv_zan));
        waitFor(() -> label(SLOW, R.id.tv_like_num).equals(String.valueOf(likes + change)));
        tap(viewInRow(SLOW, R.id.iv_zan));
        waitFor(() -> label(SLOW, R.id.tv_like_num).equals(String.valueOf(likes)));
        // Exactly one like request is expected per tap.
        assertEquals(calls + 2, serverCalls("/api/v2/comment/like").size());
        // the reply icon opens the replies of that comment
        tap(viewInRow(HOT, R.id.iv_reply));
        waitFor(() -> text("同感！") != null);
        TextView box = (TextView) find(R.id.et_reply);
        // The hint names the author of the comment being replied to.
        assertEquals("回复  路人甲", box.getHint().toString());
        send(box, "");
        assertEquals("回复内容不能为空", toastText());
        // the enter key sends the reply once
        int replies = serverCalls("/api/v2/comment/reply").size();
        box.setText("h2 回复");
        // Enter arrives as a down and an up event, and the +1 check below proves only one reply
        // was sent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> "回复成功".equals(toastText()));
        waitFor(() -> text("h2 回复") != null);
        assertEquals(replies + 1, serverCalls("/api/v2/comment/reply").size());
        // The form body is URL-encoded, so only the ASCII prefix "h2" is matched.
        assertTrue(serverCalls("/api/v2/comment/reply").toString().contains("content=h2"));
        // liking a reply counts it at once; a second tap is refused
        String up = label("同感！", R.id.tv_like_num);
        // A reply's like is one-way: the count rises, and a second tap only shows a toast.
        tap(viewInRow("同感！", R.id.iv_zan));
        waitFor(() -> label("同感！", R.id.tv_like_num).equals(String.valueOf(Integer.parseInt(up) + 1)));
        tap(viewInRow("同感！", R.id.iv_zan));
        assertEquals("您已经点过赞了", toastText());
        tap(text("关闭"));
        assertNull(text("同感！"));
    }

    @Test
    public void guestsAreSentToLogin() {
        // No account is saved, so the user is a guest.
        startApp();
        openComments();
        int calls = serverCalls("/api/v2/comment/like").size();
        // a guest's like is undone and opens login
        tap(viewInRow(SLOW, R.id.iv_zan));
        assertTrue(opened(LoginActivity.class));
        current().finish();
        step();
        // Back from login, the heart must be unlit again and the like count on the server
        // unchanged.
        assertFalse(viewInRow(SLOW, R.id.iv_zan).isActivated());
        assertEquals(calls, serverCalls("/api/v2/comment/like").size());
        // so does touching the reply box
        started.clear();
        tap(viewInRow(HOT, R.id.iv_reply));
        waitFor(() -> text("同感！") != null);
        // A single ACTION_DOWN is enough to trigger the guest check.
        find(R.id.et_reply).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        step();
        assertTrue(opened(LoginActivity.class));
    }

    @Test
    public void shortVideoCommentsSendAndRefuseEmpty() {
        startSignedIn();
        // Twenty extra comments on short video 1 make its list longer than one page, whatever
        // earlier runs left.
        for (int i = 0; i < 20; i++) {
            ApiClient.getService().sendComment("1", "0", "h2 短评" + i).blockingFirst();
        }
        tap(find(R.id.rb_tab_short));
        tap(clickableRow("海边日落"));
        // the tapped short opens in the player
        waitFor(() -> find(R.id.tv_comment) != null);
        assertEquals("旅行日记", ((TextView) find(R.id.tv_name)).getText().toString());
        tap(find(R.id.tv_comment));
        // 20 comments a page; the next page comes on loading more
        waitFor(() -> text("h2 短评19") != null);
        CommentAdapter shown = (CommentAdapter) ((RecyclerView) find(v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof CommentAdapter)).getAdapter();
        SmartRefreshLayout list = (SmartRefreshLayout) find(R.id.mRefresh);
        // Calls the load-more listener directly, as a pull-up gesture would.
        ReflectionHelpers.<OnLoadMoreListener>getField(list, "mLoadMoreListener").onLoadMore(list);
        waitFor(() -> shown.getData().size() == 21);
        assertEquals("太美了", shown.getData().get(20).getContent());
        String title = ((TextView) find(R.id.tv_title)).getText().toString();
        // The title reads like "35条评论"; stripping the suffix leaves 35.
        int count = Integer.parseInt(title.replace("条评论", ""));
        tap(text("说点什么吧…"));
        View box = find(R.id.input);
        // empty and blank input are refused
        send(box, "");
        assertEquals("请输入评论内容", toastText());
        send(box, "   ");
        assertEquals("请输入1-200字符", toastText());
        send(box, "h2 短评");
        waitFor(() -> "提交成功".equals(toastText()));
        assertNotNull(text("h2 短评"));
        assertNotNull(text((count + 1) + "条评论"));
        assertTrue(serverCalls("/api/v2/shortVideo/comment/send").toString().contains("video_id=1"));
        // after sending, the list is the first page again, each comment once
        waitFor(() -> shown.getData().size() == 20);
        assertEquals(20, shown.getData().stream().map(Comment::getContent).distinct().count());
    }

    @Test
    public void likedMoviesLikeBuyAndDownload() {
        startSignedIn();
        // Makes sure movie 5 is on the first liked page.
        if (ApiClient.getService().getLikedMovies(1).blockingFirst().getData().getList().stream().noneMatch(m -> "5".equals(m.getId()))) {
            ApiClient.getService().likeMovie("5").blockingFirst();
        }
        // Drains the gold to zero so the first purchase fails.
        server.addGold(-server.gold());
        // With isUseMobileNet false, the download below stops at the mobile-network question.
        SPUtils.getInstance().put("isUseMobileNet", false);
        tap(find(R.id.rb_tab_mine));
        tap(clickableRow("我的喜欢"));
        waitFor(() -> text("城市边缘") != null);
        // unlike and like again; the count ends where it began
        Movies movie = ((LikeFragment) ((MinePageActivity) current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LikeFragment).findFirst().get()).adapter.getData().stream()
                .filter(m -> "5".equals(m.getId())).findFirst().get();
        int up = movie.getUp_num();
        tap(viewInRow("城市边缘", R.id.iv_zan));
        waitFor(() -> "已取消点赞".equals(toastText()));
        assertEquals(up - 1, movie.getUp_num());
        tap(viewInRow("城市边缘", R.id.iv_zan));
        waitFor(() -> "点赞成功".equals(toastText()));
        assertEquals(up, movie.getUp_num());
        // buying with too little gold offers a recharge
        tap(viewInRow("城市边缘", R.id.tv_down));
        tap(text("确定"));
        waitFor(() -> text("金币余额不足") != null);
        tap(text("立即充值"));
        assertTrue(opened(MyVipActivity.class));
        // The recharge page was opened with movie 5 remembered as page_source_id.
        assertEquals("5", SPUtils.getInstance().getString("page_source_id"));
        current().finish();
        step();
        // with gold it is bought and, after the mobile-data question, downloaded
        server.addGold(15);
        // Registers 1 << 20 = 1,048,576 total, free and available blocks for the download folder
        // so the space check passes.
        ShadowStatFs.registerStats(new File(Router.downloadDir()), 1 << 20, 1 << 20, 1 << 20);
        tap(viewInRow("城市边缘", R.id.tv_down));
        tap(text("确定"));
        waitFor(() -> text("当前为移动网络，继续下载将消耗流量") != null);
        assertEquals("购买成功,开始下载", toastText());
        // cancelling the mobile-data question downloads nothing; the bought movie then asks only that
        tap(text("取消"));
        assertEquals("下载", label("城市边缘", R.id.tv_down));
        // Download now needs no purchase; the next 确定 answers the mobile-data question and caching
        // starts.
        tap(viewInRow("城市边缘", R.id.tv_down));
        tap(text("确定"));
        waitFor(() -> "已缓存".equals(label("城市边缘", R.id.tv_down)));
        assertTrue(DownloadRepository.isCached("5"));
        assertEquals(0, server.gold());
        // a liked short opens in the player
        tap(clickableRow("短视频"));
        tap(clickableRow("一碗热汤面"));
        waitFor(() -> find(R.id.tv_comment) != null);
        assertEquals("美食小馆", ((TextView) find(R.id.tv_name)).getText().toString());
    }

    @Test
    public void categorySubListsOpenAndDownload() {
        startSignedIn();
        tap(clickableRow("剧情"));
        tap(clickableRow("最新更新"));
        waitFor(() -> "下载".equals(label("山间来信", R.id.tv_desc)));
        // too little space is refused; then the download is queued and the row marked
        tap(viewInRow("山间来信", R.id.tv_desc));
        // No disk stats are registered yet, so the space check fails.
        waitFor(() -> "空间不足！！！".equals(toastText()));
        ShadowStatFs.registerStats(new File(Router.downloadDir()), 1 << 20, 1 << 20, 1 << 20);
        tap(viewInRow("山间来信", R.id.tv_desc));
        waitFor(() -> "已缓存".equals(label("山间来信", R.id.tv_desc)));
        assertEquals("已添加到下载队列", toastText());
        assertTrue(DownloadRepository.isCached("1"));
        // a hot-list movie opens its detail and reports the cover click
        tap(clickableRow("热门排行"));
        // Here tv_desc holds the duration, which shows the hot list has loaded.
        waitFor(() -> "01:50:00".equals(label("城市边缘", R.id.tv_desc)));
        tap(clickableRow("城市边缘"));
        assertEquals("5", ((MoviesDetailActivity) current()).movieId);
        // The cover click travels over the socket, so the server's socket messages are checked.
        waitFor(() -> server.socketMessages().toString().contains("clickVideoCover"));
        // a tag search within a category lists its movies; a tap opens the detail
        current().finish();
        tap(clickableRow("纪录"));
        // Takes the first et_keyword view, where find() would return the last.
        TextView key = (TextView) views().stream().filter(v -> v.getId() == R.id.et_keyword).findFirst().get();
        key.setText("候鸟");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed keyword already shows 候鸟, so the wait needs a 候鸟 later in view order than 我的.
        waitFor(() -> texts().lastIndexOf("候鸟") > texts().lastIndexOf("我的"));
        tap(clickableRow("候鸟"));
        assertEquals("6", ((MoviesDetailActivity) current()).movieId);
        // The keyword 候鸟 is sent as UTF-8 percent-encoding, which is the string matched here.
        assertTrue(serverCalls("/api/v2/category/movies").toString().contains("keyword=%E5%80%99%E9%B8%9F"));
    }
}
