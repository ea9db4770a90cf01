/*
 * Drives the app through its payment and AI screens and checks both what the screens show and what
 * the server recorded. Each test starts the app signed in or as a guest, taps through menus by
 * visible text or view id, and waits for the expected screen, toast or dialog. It then compares
 * server state, such as order count, gold or the query strings of recorded calls, with a baseline
 * read before the action. removeVideosFromFolder puts the removed video back at its end, so the
 * folder keeps its seeded content. The last test calls the utility mapping classes directly, with
 * no UI.
 */
package com.ralrenia.cache;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralrenia.cache.ui.page.ai.AIMainActivity;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.ralrenia.cache.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import app.dialog.PayTypeDialog;
import app.priority.PriorityMapping;
import app.util.IntPair;
import app.util.UrlUtils;
import auth.ApiClient;
import pay.PayDialog;
import transport.Priority;

/** Pay and AI: gold recharge, AI VIP purchase, AI share code, removing videos from a folder, the mobile-data download question, and the utility mappings. */
public class PayAiTest extends AppTest {

    /** Starts with the AI config an earlier start kept (home reads it once), opens the AI entry. */
    private void openAi(Runnable start) {
        // Written before start.run(), since the config is read at start; written afterwards it
        // would not affect this run's AI entry.
        SPUtils.getInstance().put("ai_config", "{open:true}");
        start.run();
        tap(find(R.id.fl_ai));
        waitFor(() -> current() instanceof AIMainActivity);
    }

    @Test
    public void rechargeOrderStaysUnpaid() {
        startApp();
        tap(find(R.id.rb_tab_mine));
        tap(clickableRow("金币充值"));
        // Baselines are read before any purchase, so the later asserts hold whatever gold or
        // orders earlier tests left on the server.
        int gold = server.gold(), orders = server.orders().size();
        waitFor(() -> text("600金币 ¥50") != null);
        assertNotNull(text("金币余额：" + gold));
        tap(text("立即充值"));
        // nothing chosen yet
        assertEquals("请选择充值金额", toastText());
        // the amount row, not the gift pack of the same title
        tap(((ViewGroup) find(R.id.rv_amount)).getChildAt(1));
        tap(text("立即充值"));
        waitFor(() -> text("微信支付") != null);
        // The latest dialog is the pay-method chooser opened by the second recharge tap; the test
        // keeps a reference to check it after back is pressed.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("600金币 ¥50", ((TextView) chooser.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(find(R.id.tv_tip_title).isShown());
        // back does not close the chooser
        chooser.onBackPressed();
        // step lets queued main-thread work run, so a close triggered by back would already show
        // before isShowing is checked.
        step();
        assertTrue(chooser.isShowing());
        tap(clickableRow("微信支付"));
        TextView confirm = (TextView) text("立即支付");
        tap(confirm);
        tap(confirm);
        // one order (confirm is throttled), unpaid; the chooser closes; gold unchanged
        waitFor(() -> text("微信支付") == null);
        waitFor(() -> server.socketMessages().toString().contains("createOrder"));
        assertEquals(orders + 1, server.orders().size());
        // orders was the list size before the tap, so index orders is the new order; with 3 orders
        // already stored, the new one is get(3).
        JsonObject order = server.orders().get(orders);
        assertEquals("2", order.get("goods_id").getAsString());
        assertEquals("wxpay", order.get("pay_type").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertTrue(MyVipActivity.isPayOrder);
        assertEquals(gold, server.gold());
        // with no pay methods the chooser says so and closes
        PayTypeDialog none = new PayTypeDialog("2", "1", "", "");
        none.rechargeList = new ArrayList<>();
        none.show(((MyVipActivity) current()).getSupportFragmentManager(), "none");
        step();
        assertEquals("未查询到对应支付方式！！！", toastText());
        // No cancel button is left, so the dialog has closed rather than showing an empty list.
        assertNull(text("取消"));
    }

    @Test
    public void aiVipBuyOpensPayDialogAndOrders() {
        openAi(this::startSignedIn);
        tap(text("AI会员卡 ›"));
        waitFor(() -> text("月度会员") != null);
        assertNotNull(text("AI会员卡"));
        int orders = server.orders().size();
        tap(viewInRow("月度会员", R.id.tv_open_now));
        // Waits for both the type and isShowing, since an earlier dialog can still be the latest
        // one until the pay dialog has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        // the package's int price, the tips, the methods; the source is this package
        assertTrue(serverCalls("/ai/openapi/pay/v1/allpay").toString().contains("amount=30"));
        assertEquals("￥30", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("支付成功后会员自动开通", pay.tipsView.getText().toString());
        assertEquals("1", SPUtils.getInstance().getString("ai_source_id"));
        tap(pay.findViewById(R.id.tv_confirm));
        waitFor(() -> !pay.isShowing());
        assertEquals("订单已创建", toastText());
        // Index orders is the first order created after the baseline taken before the buy tap.
        JsonObject order = server.orders().get(orders);
        assertEquals("1", order.get("goods_id").getAsString());
        assertEquals("30", order.get("amount").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void guestAiBuyAsksToLogIn() {
        openAi(this::startApp);
        tap(text("AI会员卡 ›"));
        // Call count taken before the tap, so the later equality proves the guest's tap sent no
        // allpay request.
        int calls = serverCalls("/ai/openapi/pay/v1/allpay").size();
        tap(viewInRow("年度会员", R.id.tv_open_now));
        // a guest goes to the login screen, nothing is asked of the server
        waitFor(() -> current() instanceof LoginActivity);
        assertEquals(calls, serverCalls("/ai/openapi/pay/v1/allpay").size());
    }

    @Test
    public void aiPlaceShareCode() {
        openAi(this::startApp);
        tap(clickableRow("填写分享码"));
        // close, then an empty code, then a valid one
        tap(find(R.id.iv_close));
        // find gives null once the dialog is gone, so closing removed the code field.
        assertNull(find(R.id.et_code));
        tap(clickableRow("填写分享码"));
        tap(find(R.id.btn_submit));
        assertEquals("请输入邀请码", toastText());
        // "debug" is a code like any other: the server refuses it and the dialog stays
        ((EditText) find(R.id.et_code)).setText("debug");
        tap(find(R.id.btn_submit));
        waitFor(() -> "邀请码无效".equals(toastText()));
        assertNotNull(find(R.id.et_code));
        ((EditText) find(R.id.et_code)).setText("AI2024");
        tap(find(R.id.btn_submit));
        // The field disappears only after the server accepts the code and the dialog closes.
        waitFor(() -> find(R.id.et_code) == null);
        assertEquals("邀请码提交成功", toastText());
        List<String> calls = serverCalls("/api/v2/member/inviteCode");
        // Only the last recorded inviteCode call is checked, because the refused "debug"
        // submission was recorded as well; the list is the failure message.
        assertTrue(calls.toString(), calls.get(calls.size() - 1).endsWith("code=AI2024&type=2"));
        // the menu's share entry opens the share page
        tap(clickableRow("分享应用"));
        waitFor(() -> current() instanceof AIMyShareActivity);
    }

    @Test
    public void removeVideosFromFolder() {
        startSignedIn();
        tap(find(R.id.rb_tab_mine));
        tap(clickableRow("我的收藏夹"));
        waitFor(() -> current() instanceof MySheetDetailActivity && text("山间来信") != null);
        // The folder id is read from the open activity, so the expected queries match whichever
        // folder the menu row opened.
        String sheet = ((MySheetDetailActivity) current()).sheetId;
        tap(text("管理"));
        // confirming with nothing checked sends no ids and keeps the rows
        tap(text("删除"));
        tap(text("确定"));
        // The whole call list is matched as one string, so the request is found wherever it sits
        // among calls left by earlier tests.
        waitFor(() -> serverCalls("/api/v2/sheet/deleteVideos").toString().contains("ids=&sheet_id=" + sheet));
        assertNotNull(text("山间来信"));
        // In manage mode this tap checks the row rather than opening the video, which is why the
        // following delete removes it.
        tap(clickableRow("山间来信"));
        tap(text("删除"));
        tap(text("确定"));
        waitFor(() -> text("山间来信") == null);
        assertEquals("删除成功", toastText());
        assertNotNull(text("雨夜列车"));
        List<String> calls = serverCalls("/api/v2/sheet/deleteVideos");
        // ids=1 is the removed video, the same id that is collected back into the folder below.
        assertTrue(calls.get(calls.size() - 1).endsWith("ids=1&sheet_id=" + sheet));
        // put it back first, as seeded
        ApiClient.getService().collectToSheet(sheet, "1").blockingFirst();
    }

    @Test
    public void mobileDataDownloadCanBeCancelled() {
        // Stored before the app starts; with it false, the download asks before using mobile data.
        PrefsUtils.put(false, "isUseMobileNet");
        startSignedIn();
        tap(find(R.id.rb_tab_mine));
        tap(clickableRow("我的喜欢"));
        // Baseline of cacheUrl calls; an unchanged count after cancel shows that no download was
        // requested.
        int calls = serverCalls("/api/v2/movie/cacheUrl").size();
        tap(viewInRow("纸飞机", R.id.tv_down));
        // on mobile data the download asks first; cancel only closes the question
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals(calls, serverCalls("/api/v2/movie/cacheUrl").size());
    }

    @Test
    public void utilityMappings() {
        // UrlUtils
        ArrayList<Object> list = new ArrayList<>();
        // Returns 2 + 3 = 5 and appends the first argument, 7, to the list.
        assertEquals(5, UrlUtils.addAndSum(7, list, 2, 3));
        assertEquals(Arrays.asList(7), list);
        StringBuilder sb = UrlUtils.startBuilder("ab");
        // The char is appended to the same builder, which is why sb.toString() below already reads
        // "abcd".
        assertEquals("abcd", UrlUtils.appendStringAndChar(sb, "c", 'd'));
        assertEquals("abcd!", UrlUtils.concatThree(sb.toString(), "", "!"));
        // Compared with a delta of 0, so the float must be exactly 13.
        assertEquals(13f, UrlUtils.scaleOffset(10, 4, 2, 1), 0);
        // 1 gives 0 and 5 gives 4; 6 is rejected in the loop below.
        assertEquals(0L, UrlUtils.toZeroBasedLong(1));
        assertEquals(4L, UrlUtils.toZeroBasedLong(5));
        UrlUtils.requireNonZero(1);
        // Each call must throw NullPointerException: 6 for toZeroBasedLong, 0 for requireNonZero,
        // 16 for cornerName, and failNull even with an empty string.
        for (Runnable bad : new Runnable[]{() -> UrlUtils.toZeroBasedLong(6), () -> UrlUtils.requireNonZero(0),
                () -> UrlUtils.cornerName(16), () -> UrlUtils.failNull("")}) {
            assertThrows(NullPointerException.class, bad::run);
        }
        // Each name function gives the string "null" for the value after the last named one tested
        // here, and for corner 0; cornerLabel(15) matches cornerName(15).
        assertEquals(Arrays.asList("ALL", "DIAGONAL_FROM_TOP_RIGHT", "DIAGONAL_FROM_TOP_RIGHT", "null", "END_DOCUMENT", "null",
                        "REMOVING", "null", "RELEASED", "null", "INVALID_PAYLOAD", "null", "ERROR", "null", "NOT_SUPPORT", "null"),
                Arrays.asList(UrlUtils.cornerName(1), UrlUtils.cornerName(15), UrlUtils.cornerLabel(15), UrlUtils.cornerLabel(0),
                        UrlUtils.jsonTokenName(10), UrlUtils.jsonTokenName(11), UrlUtils.listChangeName(3), UrlUtils.listChangeName(4),
                        UrlUtils.playerStateName(8), UrlUtils.playerStateName(9), UrlUtils.resultCodeName(4), UrlUtils.resultCodeName(5),
                        UrlUtils.errorName(1), UrlUtils.errorName(2), UrlUtils.resolutionName(5), UrlUtils.resolutionName(6)));
        // PriorityMapping both ways, and the unknown cases
        for (Priority p : Priority.values()) {
            // Round trip over every Priority: converting to its value and back gives the same
            // constant.
            assertEquals(p, PriorityMapping.priorityFromValue(PriorityMapping.valueOfPriority(p)));
        }
        assertEquals(2, PriorityMapping.valueOfPriority(Priority.HIGHEST));
        assertEquals("Unknown Priority for value 3",
                assertThrows(IllegalArgumentException.class, () -> PriorityMapping.priorityFromValue(3)).getMessage());
        // A null priority throws IllegalStateException, not NullPointerException.
        assertThrows(IllegalStateException.class, () -> PriorityMapping.valueOfPriority(null));
        // IntPair
        IntPair pair = new IntPair(3, 5);
        // toString writes the first value, then the second in parentheses.
        assertEquals("3(5)", pair.toString());
        assertEquals(new IntPair(3, 5), pair);
        assertNotEquals(new IntPair(5, 3), pair);
        // The hash ignores order: (5, 3) and (3, 5) both give 6, while equals still tells them
        // apart.
        assertEquals(6, new IntPair(5, 3).hashCode());
        assertEquals(6, pair.hashCode());
    }
}
