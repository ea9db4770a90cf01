package com.ralrenia.cache;

import static org.junit.Assert.*;

import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.*;
import com.like.LikeButton;
import com.ralrenia.cache.ui.fragment.*;
import com.ralrenia.cache.ui.fragment.home.HomeItemFragment;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.main.*;
import com.ralrenia.cache.ui.page.mine.*;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.SheetFolderDialog;
import helper.RefreshCategoryEvent;
import route.Router;

/** Home and detail: Glide module, category tabs, placards and ads, detail info and guesses, like, favourite, download, follow. */
public class HomeDetailTest extends AppTest {
    @Test
    public void glideRunsTheAppModule() {
        startApp();
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // the pool is 1.3 times the calculated size, and URLs load through the module's OkHttp client
        int pool = new MemorySizeCalculator.Builder(RuntimeEnvironment.getApplication()).build().getBitmapPoolSize();
        // The module scales the default pool by 1.3, truncated to int. Example: a 10,000,000-byte
        // default expects 13,000,000.
        assertEquals((int) (pool * 1.3), glide.getBitmapPool().getMaxSize());
        // The .invalid host is never fetched; only the choice of loader for a GlideUrl is checked.
        assertTrue(glide.getRegistry().getModelLoaders(new GlideUrl("https://a.invalid/i.png")).get(0) instanceof OkHttpUrlLoader);
    }

    private void open(String title) {
        tap(clickableRow(title));
        // A detail opened from another detail uses the same view ids, so the title must match to
        // tell the new page from the old one.
        waitFor(() -> current() instanceof MoviesDetailActivity && find(R.id.iv_zan) != null
                && title.contentEquals(((TextView) current().findViewById(R.id.tv_title)).getText()));
    }

    private String shown(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private int guessed() {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) find(R.id.rv_guess_like)).getAdapter()).getData().size();
    }

    @Test
    public void categoryTabsShowTheirListsAndReportTheChoice() {
        startApp();
        HomeFragment home = (HomeFragment) ((MainActivity) current()).tabs[0];
        tap(clickableRow("纪录"));
        // type 2 gives a home item page, other types a classify page; the chosen title is 16sp, the rest 14sp
        assertTrue(home.fragments.get(1) instanceof HomeItemFragment && home.fragments.get(2) instanceof ClassifyFragment);
        // Compares a ratio (16/14 ≈ 1.143), so screen density drops out.
        assertEquals(16 / 14f, home.tabLayout.getTitleView(2).getTextSize() / home.tabLayout.getTitleView(0).getTextSize(), 1e-3);
        // Choosing 纪录 reports category_id=3 and sends a socket message naming the title.
        waitFor(() -> text("候鸟") != null && serverCalls("/api/v2/statistics/channelclassify").toString().contains("category_id=3")
                && server.socketMessages().toString().contains("纪录"));
        // a refresh event reloads the categories; the same ids keep the pages
        int loads = serverCalls("/api/v2/category/list").size();
        Object page = home.fragments.get(2);
        EventBus.getDefault().post(new RefreshCategoryEvent());
        waitFor(() -> serverCalls("/api/v2/category/list").size() > loads);
        step();
        // Same instance: unchanged category ids keep their existing page objects.
        assertSame(page, home.fragments.get(2));
        // a longer list rebuilds the tabs; choosing a new tab is reported once
        tap(clickableRow("推荐"));
        // The server's seed JSON is edited in place through reflection.
        JsonArray categories = ReflectionHelpers.<JsonObject>getField(server, "seed").getAsJsonArray("categories");
        categories.add(JsonParser.parseString("{id:5,title:'综艺',type:1}"));
        // The finally removes the added fifth entry, so later tests see the four original
        // categories.
        try {
            EventBus.getDefault().post(new RefreshCategoryEvent());
            waitFor(() -> home.tabLayout.getTabCount() == 5);
        } finally {
            categories.remove(4);
        }
        // A tab choice is reported exactly once, and get(reports) is that report.
        int reports = serverCalls("/api/v2/statistics/channelclassify").size();
        tap(clickableRow("综艺"));
        waitFor(() -> serverCalls("/api/v2/statistics/channelclassify").size() > reports);
        step();
        assertEquals(reports + 1, serverCalls("/api/v2/statistics/channelclassify").size());
        assertTrue(serverCalls("/api/v2/statistics/channelclassify").get(reports).contains("category_id=5"));
        tap(find(R.id.btnFunction));
        assertTrue(current() instanceof FunctionActivity);
    }

    @Test
    public void placardsAdAndNewVersionPopUpOnHome() {
        // The originals are kept so the finally can restore the seed once startApp has read it.
        JsonObject seed = ReflectionHelpers.getField(server, "seed");
        JsonElement ad = seed.get("home_ad"), version = seed.get("version");
        JsonArray placards = seed.getAsJsonArray("placards");
        seed.add("home_ad", JsonParser.parseString("{title:'限时活动',url:''}"));
        seed.add("version", JsonParser.parseString("{version:'9.0',content:'修复问题',force:0}"));
        placards.add(JsonParser.parseString("{type:'2',title:'弹窗公告',content:'<p>你好</p>'}"));
        try {
            startApp();
            // the ad, a newer version and each type 2 placard pop up; the placard closes with its button
            waitFor(() -> text("限时活动") != null && text("发现新版本 9.0\n修复问题") != null && text("弹窗公告") != null);
            tap(find(R.id.iv_finish));
            assertNull(text("弹窗公告"));
        } finally {
            seed.add("home_ad", ad);
            seed.add("version", version);
            placards.remove(placards.size() - 1);
        }
        // The remaining version dialog and ad are closed; after 查看 the ad is gone.
        tap(text("确定"));
        tap(text("查看"));
        assertNull(text("限时活动"));
        // the home bulletin opens its placard, whose details open a page with its text
        tap(clickableRow("公告"));
        assertNotNull(find(R.id.sys_note_content_t));
        tap(find(R.id.sys_note_info_t));
        assertTrue(current() instanceof NoticeWebViewActivity);
        assertEquals("<p>新片每周五更新。</p>", current().getIntent().getStringExtra("text"));
    }

    @Test
    public void detailShowsInfoBtsAndPagesOfGuesses() {
        startApp();
        open("山间来信");
        // info, a BT list of 3 rows until expanded, 10 guesses a page
        assertTrue(texts().containsAll(java.util.Arrays.asList("2024-05-12发布", "番号:QS-001", "全部4", "第三集")));
        assertNull(text("第四集"));
        tap(find(R.id.ll_all));
        assertNotNull(text("第四集"));
        tap(find(R.id.ll_all));
        assertNull(text("第四集"));
        waitFor(() -> guessed() == 10);
        // "换一换" appends the next page; a second tap within the fast-click window is dropped
        tap(find(R.id.tv_change));
        find(R.id.tv_change).performClick();
        waitFor(() -> guessed() == 20);
        // Two separate taps add 10 and then 5: 20 + 10 + 5 = 35, so the last page holds 5.
        tap(find(R.id.tv_change));
        tap(find(R.id.tv_change));
        waitFor(() -> guessed() == 35);
        // past the last page the guesses stay as they are
        int asked = serverCalls("/api/v2/movie/guessLike").size();
        tap(find(R.id.tv_change));
        waitFor(() -> serverCalls("/api/v2/movie/guessLike").size() > asked);
        step();
        assertEquals(35, guessed());
        assertNotNull(text("猜你喜欢"));
    }

    @Test
    public void likeOnceAndRefuseUnlike() {
        startSignedIn();
        tap(clickableRow("纪录"));
        open("候鸟");
        open("片库影片 8");
        LikeButton like = (LikeButton) find(R.id.iv_zan);
        // On this page tv_view_num shows the like count.
        int count = Integer.parseInt(shown(R.id.tv_view_num)), calls = serverCalls("/api/v2/movie/like").size();
        assertFalse(like.isActivated());
        // a like is sent, counted and shown
        tap(like);
        waitFor(() -> "点赞成功".equals(toastText()));
        assertEquals(String.valueOf(count + 1), shown(R.id.tv_view_num));
        // 片库影片 8 is movie 108 on the server.
        assertTrue(serverCalls("/api/v2/movie/like").get(calls).endsWith("movie_id=108"));
        // unliking is refused without a request; the movie stays liked on the server
        tap(like);
        assertEquals("您已经点过赞了", toastText());
        assertTrue(like.isActivated());
        tap(find(R.id.tv_back));
        open("片库影片 8");
        assertTrue(((LikeButton) find(R.id.iv_zan)).isActivated());
        assertEquals(calls + 1, serverCalls("/api/v2/movie/like").size());
        // Sends one more like directly so the server's toggled state for 108 is flipped back for
        // later tests.
        auth.ApiClient.getService().likeMovie("108").blockingFirst();
    }

    @Test
    public void favouriteIntoANewFolder() {
        startSignedIn();
        tap(clickableRow("纪录"));
        open("候鸟");
        open("片库影片 7");
        tap(find(R.id.tv_collect));
        waitFor(() -> text("选择收藏夹") != null && text("默认收藏夹") != null);
        // create a folder (not with an empty name), then collect the movie into it
        tap(find(R.id.tvCreate));
        tap(find(R.id.bt_create));
        assertEquals("请输入收藏夹名称", toastText());
        ((EditText) find(R.id.et_title)).setText("片单H1");
        tap(find(R.id.bt_create));
        waitFor(() -> find(R.id.et_title) == null && text("片单H1") != null);
        // A new folder starts at "0个视频"; the collect raises it to 1, and a repeat collect is
        // refused.
        assertEquals("0个视频", ((TextView) viewInRow("片单H1", R.id.tv_desc)).getText().toString());
        tap(clickableRow("片单H1"));
        waitFor(() -> "收藏成功".equals(toastText()));
        assertEquals("1个视频", ((TextView) viewInRow("片单H1", R.id.tv_desc)).getText().toString());
        tap(clickableRow("片单H1"));
        waitFor(() -> "已在该收藏夹中".equals(toastText()));
        // the server folder holds it, so the favourite now opens my folders
        tap(find(R.id.iv_cancel));
        tap(find(R.id.tv_back));
        open("片库影片 7");
        tap(find(R.id.tv_collect));
        // Once collected on the server, the favourite button opens the folder page instead of the
        // dialog.
        assertTrue(current() instanceof MySheetDetailActivity);
        // a collect that answers after the dialog was closed still counts
        current().finish();
        step();
        tap(find(R.id.tv_back));
        open("片库影片 6");
        tap(find(R.id.tv_collect));
        // The dialog is reached through the fragment's lazy holder so its collected flag can be
        // read after it closes.
        SheetFolderDialog sheet = (SheetFolderDialog) ((VideoDetailFragment) ((MoviesDetailActivity) current()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof VideoDetailFragment).findFirst().get()).lazyDialog.getValue();
        // Clicks without stepping, then closes at once. The collect answer arrives after the
        // dialog is gone but must still set the flag.
        clickableRow("片单H1").performClick();
        find(R.id.iv_cancel).performClick();
        waitFor(() -> sheet.collected);
        assertNull(text("选择收藏夹"));
    }

    @Test
    public void downloadNeedsSpaceVipOrGold() {
        startSignedIn();
        // The balance is zeroed here and given back after the purchase.
        int gold = server.gold();
        server.addGold(-gold);
        tap(clickableRow("纪录"));
        open("深海之下");
        // a priced movie asks to pay; short of gold offers a recharge, enough gold buys and downloads
        tap(find(R.id.tv_down));
        tap(text("确定"));
        waitFor(() -> text("金币余额不足") != null);
        tap(text("取消"));
        server.addGold(20);
        ShadowStatFs.registerStats(Router.downloadDir(), 1 << 20, 1 << 20, 1 << 20);
        tap(find(R.id.tv_down));
        // The price is 20, so a balance of 20 ends at 0.
        assertNotNull(text("确认支付20元?"));
        tap(text("确定"));
        waitFor(() -> "已添加到下载队列".equals(toastText()));
        assertEquals(0, server.gold());
        server.addGold(gold);
        assertTrue(serverCalls("/api/v2/movie/cacheUrl").toString().contains("movie_id=3"));
        // a guess opens its movie; a movie that may not be downloaded does nothing
        open("候鸟");
        int calls = serverCalls("/api/v2/movie/cacheUrl").size();
        tap(find(R.id.tv_down));
        // A non-downloadable movie relabels the button and opens no dialog or request.
        assertEquals("不可下载", shown(R.id.tv_down));
        assertTrue(current() instanceof MoviesDetailActivity && text("确定") == null);
        assertEquals(calls, serverCalls("/api/v2/movie/cacheUrl").size());
        // VIP movies prompt for VIP, recording the source
        current().finish();
        step();
        current().finish();
        tap(clickableRow("剧情"));
        open("雨夜列车");
        tap(find(R.id.tv_down));
        tap(text("立即开通"));
        assertTrue(current() instanceof MyVipActivity);
        assertEquals("2", SPUtils.getInstance().getString("page_source_id"));
    }

    @Test
    public void subscribeToAnActorAndBack() {
        startSignedIn();
        open("山间来信");
        int calls = serverCalls("/api/v2/star/subscribe").size();
        // following an actor from the intro tab, twice toggles back on the server
        tap(viewInRow("陈默", R.id.btnAction));
        waitFor(() -> serverCalls("/api/v2/star/subscribe").size() > calls && "关注成功".equals(toastText()));
        tap(viewInRow("陈默", R.id.btnAction));
        waitFor(() -> serverCalls("/api/v2/star/subscribe").size() > calls + 1);
        // The first of the two requests carries star_id=2.
        assertTrue(serverCalls("/api/v2/star/subscribe").get(calls).endsWith("star_id=2"));
    }

    /**
     * For a guest each action opens login; finishing it returns to the same detail.
     */
    private void login(int id) {
        tap(find(id));
        assertTrue(current() instanceof LoginActivity);
        current().finish();
        step();
    }

    @Test
    public void guestsAreSentToLogin() {
        startApp();
        open("山间来信");
        // like (left unliked), favourite, download and follow ask a guest to log in
        login(R.id.iv_zan);
        assertFalse(find(R.id.iv_zan).isActivated());
        login(R.id.tv_collect);
        login(R.id.tv_down);
        login(R.id.btnAction);
        // The favourite tap is also reported over the socket for a guest.
        waitFor(() -> server.socketMessages().toString().contains("favoriteVideo"));
    }
}
