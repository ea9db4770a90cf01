package com.ralrenia.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrenia.cache.ui.fragment.*;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.main.*;
import com.ralrenia.cache.ui.page.mine.*;
import com.ralrenia.cache.ui.page.star.StarDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Stars, followed authors, subscriptions, producers and a producer's page, messages, notices, search. */
public class ListsTest extends AppTest {
    private void mine(String item) {
        tap(find(R.id.rb_tab_mine));
        tap(clickableRow(item));
    }

    private String label(String row, int id) {
        return ((TextView) viewInRow(row, id)).getText().toString();
    }

    /** Taps the row's button twice: each answer flips its label (and toasts on/off); it ends as it began. */
    private void toggleAndBack(String row, int id, String path, String param, String on, String off) {
        int calls = serverCalls(path).size();
        String before = label(row, id);
        for (int i = 0; i < 2; i++) {
            String was = label(row, id);
            tap(viewInRow(row, id));
            // Waits for the label to change before the next tap, so each tap is answered first.
            waitFor(() -> !was.equals(label(row, id)));
            if (on != null) {
                // A label starting with "+" means not yet followed, so that tap must toast the on
                // message.
                assertEquals(was.startsWith("+") ? on : off, toastText());
            }
        }
        assertEquals(before, label(row, id));
        assertEquals(calls + 2, serverCalls(path).size());
        assertTrue(serverCalls(path).get(calls).endsWith(param));
    }

    private String openBody(String row) {
        tap(clickableRow(row));
        waitFor(() -> current() instanceof NoticeWebViewActivity);
        // The body is read from the WebView's last loadDataWithBaseURL call.
        return shadowOf((WebView) find(v -> v instanceof WebView)).getLastLoadDataWithBaseURL().data;
    }

    /** Whether the list ended load-more, once its delayed finish has run. */
    private boolean noMore(SmartRefreshLayout list) {
        // Idles a second so the list's delayed finish runs before the private flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ReflectionHelpers.getField(list, "mFooterNoMoreData");
    }

    /** Fails the list's next page and loads more twice: the second load asks for the failed page again. */
    private void failedPageIsAskedAgain(SmartRefreshLayout list, String path, String page) {
        OnLoadMoreListener more = ReflectionHelpers.getField(list, "mLoadMoreListener");
        // failNext makes only the next call to path fail, with a 500.
        server.failNext(path);
        more.onLoadMore(list);
        waitFor(() -> "服务器异常(500)".equals(toastText()));
        int asked = serverCalls(path).size();
        more.onLoadMore(list);
        waitFor(() -> serverCalls(path).size() > asked);
        // The retry asks for the same page, so the failed load did not advance the page counter.
        assertTrue(serverCalls(path).get(asked).contains(page));
    }

    private Intent last() {
        return started.get(started.size() - 1);
    }

    @Test
    public void starsSubscribeAndOpenAStarsMovies() {
        startSignedIn();
        mine("明星");
        waitFor(() -> text("Anna Lee") != null);
        // subscribing flips the row (through the event) and toasts; the second tap undoes it
        toggleAndBack("陈默", R.id.btnAction, "/api/v2/star/subscribe", "star_id=2", "关注成功", "已取消关注");
        // a row opens the star's movies; a fast second tap is ignored
        View row = clickableRow("林青");
        tap(row);
        // An immediate second click must not start a second StarDetailActivity.
        row.performClick();
        step();
        assertEquals(1, started.stream().filter(i -> i.getComponent().getClassName().endsWith("StarDetailActivity")).count());
        waitFor(() -> text("城市边缘") != null);
        assertTrue(current() instanceof StarDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("明星作品", "山间来信")));
        assertTrue(serverCalls("/api/v2/star/movies").get(0).contains("star_id=1"));
    }

    @Test
    public void followedAuthorsUnfollowAndBack() {
        startSignedIn();
        mine("关注的作者");
        // the followed author is listed; unfollow then follow again
        assertEquals("已关注", label("旅行日记", R.id.btnAction));
        toggleAndBack("旅行日记", R.id.btnAction, "/api/v2/attention/follow", "p_id=201", null, null);
    }

    @Test
    public void subscriptionsListTheSubscribedProducers() {
        startSignedIn();
        mine("我的订阅");
        // the subscribed producer, and a short page ends the list
        assertEquals("已订阅", label("青山影业", R.id.btnAction));
        assertNotNull(text("— 没有更多了 —"));
        // an empty later page keeps the producers already listed
        SubscriptionFragment subs = (SubscriptionFragment) ((TitledActivity) current()).pages[0];
        View end = text("— 没有更多了 —");
        // Load-more is called directly. A new end marker means the load finished; the producer
        // must still be listed.
        subs.onLoadMore(subs.refreshLayout);
        waitFor(() -> text("— 没有更多了 —") != end);
        assertNotNull(text("青山影业"));
    }

    @Test
    public void producersSubscribeAndBack() {
        startSignedIn();
        mine("厂商");
        // subscribing to a producer toggles back
        toggleAndBack("Bluefin Pictures", R.id.btnAction, "/api/v2/product/subscribe", "product_id=3", "订阅成功", "已取消订阅");
    }

    @Test
    public void producerPageShowsInfoSheetAndMovies() {
        startApp();
        mine("厂商");
        tap(clickableRow("Bluefin Pictures"));
        // the producer's head, hot movies and its movie grid, paged by 20
        waitFor(() -> text("深海之下") != null);
        assertTrue(current() instanceof ProductDetailActivity);
        assertEquals("3", last().getStringExtra("id"));
        String info = ((TextView) find(R.id.tv_info)).getText().toString();
        assertTrue(info, info.startsWith("订阅 "));
        tap(find(R.id.tv_info));
        assertTrue(texts().stream().anyMatch(t -> t.startsWith("Bluefin Pictures\n地区：美国\n订阅：")));
        tap(find(R.id.btnPopClose));
        assertNull(find(R.id.btnPopClose));
        ProductDetailListFragment grid = (ProductDetailListFragment) ((ProductDetailActivity) current())
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProductDetailListFragment).findFirst().get();
        assertEquals(20, grid.adapter.getData().size());
        // A full page of 20 does not end the list.
        assertFalse(noMore(grid.refreshLayout));
        // a page that fails is asked for again by the next load-more
        failedPageIsAskedAgain(grid.refreshLayout, "/api/v2/movie/list", "category_id=3&keyword=&page=2&");
        waitFor(() -> grid.adapter.getData().size() > 20);
        // Page 2 is shorter than 20, so the list is now marked as ended.
        assertTrue(noMore(grid.refreshLayout));
        tap(clickableRow("深海之下"));
        assertTrue(current() instanceof MoviesDetailActivity);
        assertEquals("3", last().getStringExtra("movieId"));
    }

    @Test
    public void messagesOpenTheirBody() {
        startApp();
        mine("消息中心");
        // newest first; a message opens its HTML body under the message title
        waitFor(() -> text("签到提醒") != null);
        // Newest first: 收藏夹已创建 comes before 签到提醒.
        assertTrue(texts().indexOf("收藏夹已创建") < texts().indexOf("签到提醒"));
        assertEquals("<p>每日签到可领取金币。</p>", openBody("签到提醒"));
        assertNotNull(text("消息详情"));
        // a page that fails is asked for again by the next load-more
        current().finish();
        step();
        failedPageIsAskedAgain(((MessageFragment) ((TitledActivity) current()).pages[0]).refreshLayout, "/api/v2/message/list", "page=2");
    }

    @Test
    public void noticesOpenTheirBody() {
        startApp();
        mine("消息中心");
        tap(text("公告"));
        // a short page ends the list; a notice opens its HTML body under the notice title
        waitFor(() -> text("欢迎使用") != null);
        assertTrue(noMore(((NoticeFragment) ((TitledActivity) current()).pages[1]).refreshLayout));
        assertEquals("<h3>欢迎</h3><p>感谢使用本应用，祝观影愉快。</p>", openBody("欢迎使用"));
        assertNotNull(text("公告详情"));
        current().finish();
        step();
        failedPageIsAskedAgain(((NoticeFragment) ((TitledActivity) current()).pages[1]).refreshLayout, "/api/v2/notice/list", "page=2");
    }

    private void search(String keyword) {
        EditText edit = (EditText) find(R.id.et_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        step();
    }

    @Test
    public void searchFindsStarsAndProducers() {
        startApp();
        tap(find(R.id.btnFunction));
        tap(clickableRow("搜索影片"));
        // one keyword searches stars and producers; a producer opens its page
        search("青");
        waitFor(() -> text("林青") != null);
        assertNull(text("陈默"));
        tap(text("厂商"));
        tap(clickableRow("青山影业"));
        assertTrue(current() instanceof ProductDetailActivity);
        assertEquals("青山影业", last().getStringExtra("title"));
        assertEquals("中国", last().getStringExtra("nation"));
        // Exactly nine extras go with a producer opened from search.
        assertEquals(9, last().getExtras().size());
    }

    @Test
    public void searchRules() {
        startSignedIn();
        tap(find(R.id.btnFunction));
        tap(clickableRow("搜索影片"));
        // empty and emoji keywords are refused
        search("");
        assertEquals("搜索关键字不能为空", toastText());
        // The emoji check applies even when the keyword also holds normal characters.
        search("青😀");
        assertEquals("不能包含表情符号", toastText());
        // star subscribe and producer follow toggle back, signed in
        search("青");
        toggleAndBack("林青", R.id.btnAction, "/api/v2/star/subscribe", "star_id=1", "关注成功", "已取消关注");
        tap(text("厂商"));
        toggleAndBack("青山影业", R.id.tv_follow, "/api/v2/product/subscribe", "product_id=1", "订阅成功", "已取消订阅");
        // the keyword is kept in the history; clearing it asks the server and hides it
        tap(find(R.id.tv_back));
        tap(clickableRow("搜索影片"));
        assertNotNull(text("青"));
        int clears = serverCalls("/api/v2/search/clearHistory").size();
        tap(text("清空"));
        // Clearing removes the history view, not only its tags.
        waitFor(() -> find(R.id.tfl_history) == null);
        assertEquals(clears + 1, serverCalls("/api/v2/search/clearHistory").size());
    }

    @Test
    public void guestsAreSentToLoginAndSeeEmptyLists() {
        startApp();
        // a guest follows nobody and has no subscriptions (the list is hidden)
        mine("关注的作者");
        waitFor(() -> text("暂无数据") != null);
        tap(find(R.id.tv_back));
        mine("我的订阅");
        // For a guest the subscription list is not shown at all.
        waitFor(() -> find(R.id.recyclerView) == null);
        tap(find(R.id.tv_back));
        // subscribing needs an account
        mine("明星");
        tap(viewInRow("陈默", R.id.btnAction));
        assertTrue(current() instanceof LoginActivity);
        tap(find(R.id.tv_back));
        tap(find(R.id.tv_back));
        mine("厂商");
        tap(viewInRow("北辰工作室", R.id.btnAction));
        assertTrue(current() instanceof LoginActivity);
    }
}
