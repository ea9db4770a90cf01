package com.ralrenia.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.view.MotionEvent;
import android.widget.*;

import com.blankj.utilcode.util.*;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.ui.page.ai.*;
import com.ralrenia.cache.ui.page.login.LoginActivity;
import com.ralrenia.cache.ui.page.main.*;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.time.Duration;

/** The Mine screens: header, profile, invite code, account proofs, share, avatar preview, captcha. */
public class MineTest extends AppTest {
    /**
     * Paths whose recorded calls are checked more than once in this class.
     */
    private static final String INVITE = "/api/v2/member/inviteCode", SEX = "/api/v2/member/updateSex";

    /**
     * Waits for the profile row so later lookups don't run before the Mine tab has drawn.
     */
    private void mine() {
        tap(find(R.id.rb_tab_mine));
        waitFor(() -> text("个人资料") != null);
    }

    private void type(int id, String s) {
        ((EditText) find(id)).setText(s);
    }

    /**
     * Goes to the latest dialog, not the activity, so it tests whether that dialog handles back.
     * The step lets the result settle before the next assert.
     */
    private void back() {
        ShadowDialog.getLatestDialog().onBackPressed();
        step();
    }

    /**
     * The newest recorded call to the path. It throws if the path was never called, so use it only
     * after a call is known to be sent.
     */
    private static String last(String path) {
        return serverCalls(path).get(serverCalls(path).size() - 1);
    }

    /** Opens the AI place's account proof; the AI entry shows once the AI config is kept, from the next start. */
    private void aiProof() {
        // A restart before the AI config is kept would not show the AI entry.
        waitFor(() -> AIPresenter.config != null);
        startApp();
        tap(find(R.id.fl_ai));
        tap(clickableRow("账号凭证"));
    }

    private void assertCredentials() {
        assertNotNull(text("官网地址：https://example.invalid/"));
        assertNotNull(text("登录账号：" + server.account()));
        assertNotNull(text("登录密码：" + server.password()));
        assertNotNull(((ImageView) find(R.id.iv_qrcode)).getDrawable());
    }

    /** Drags the captcha bar from its start to the value and lets go. */
    private void drop(RxSwipeCaptcha captcha, SeekBar bar, int value) {
        // Maps the value onto the track between the paddings. For example, width 200, paddings 10
        // and 10, max 100 and value 50 give 10 + 180 * 50 / 100 = 100.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) captcha.getMaxSwipeValue();
        // All three events share one down time so the bar reads them as one gesture.
        long downTime = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The press starts at the track's left edge and the move and release land on x. All
            // three are at the bar's vertical middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, action, action == MotionEvent.ACTION_DOWN ? bar.getPaddingLeft() : x, bar.getHeight() / 2f, 0));
        }
        // Advances the main looper 400 ms so work the drop posts with a delay (the reset, the
        // toast) runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        step();
    }

    @Test
    public void guestHeaderThenLoginThroughTheCaptcha() {
        startApp();
        // Starts from the non-member state that the finally block below restores.
        server.grantVip(-1);
        mine();
        // a guest sees the login tip, no nickname or count, and the offer for non-members
        waitFor(() -> text("立即开通") != null);
        assertNull(find(R.id.tv_nick));
        assertNull(find(R.id.tv_watch_count));
        assertNotNull(text("充值会员 畅享无限次观影"));
        tap(text("点击登录"));
        assertTrue(current() instanceof LoginActivity);
        type(R.id.et_account, server.account());
        type(R.id.et_password, server.password());
        tap(text("登录"));
        RxSwipeCaptcha captcha = (RxSwipeCaptcha) find(R.id.swipe_captcha);
        SeekBar bar = (SeekBar) find(R.id.sb_captcha);
        waitFor(() -> captcha.matchActive);
        // a wrong drop says so and puts the bar back; the right one passes and signs in
        int logins = serverCalls("/api/member_new/LoginNew").size();
        drop(captcha, bar, 0);
        assertEquals("验证失败", toastText());
        // A failed drop leaves the bar at 5, not 0.
        assertEquals(5, bar.getProgress());
        assertEquals(logins, serverCalls("/api/member_new/LoginNew").size());
        // targetOffset is the only drop value this test expects to pass.
        drop(captcha, bar, captcha.targetOffset);
        waitFor(() -> current() instanceof MainActivity && text("演示用户") != null);
        assertNull(find(R.id.swipe_captcha));
        // signed in, the nickname, sex icon and count show instead of the tip
        assertNull(find(R.id.tv_login_tip));
        assertNotNull(find(R.id.icon_sex));
        assertNotNull(find(R.id.tv_watch_count));
        // a member gets unlimited viewing, renewal and the expiry date
        server.grantVip(30);
        // The finally resets membership even if an assert fails, so the member state doesn't
        // outlive this test.
        try {
            // Leaving and reopening the tab reloads the header with the new membership.
            tap(find(R.id.rb_tab_home));
            mine();
            waitFor(() -> text("无限观影") != null);
            assertNotNull(text("立即续费"));
            // Only the year's leading "20" is fixed, so the test doesn't depend on today's date.
            assertTrue(((TextView) find(R.id.tv_expire_date)).getText().toString().matches("会员至:20.+到期"));
        } finally {
            server.grantVip(-1);
        }
    }

    @Test
    public void profileChangesSexAndNicknameAndPreviewsTheAvatar() {
        startSignedIn();
        mine();
        tap(clickableRow("个人资料"));
        // Kept so the end of the test can restore the nickname.
        String nick = ChannelConfig.instance.getUser().getNick_name();
        waitFor(() -> text("昵称：" + nick) != null);
        UserMangerActivity page = (UserMangerActivity) current();
        // the avatar opens a preview, empty as the stand-in's avatar address is dead; back closes it
        tap(find(R.id.iv_head));
        assertNull(((ImageView) find(R.id.preview_image)).getDrawable());
        back();
        assertNull(find(R.id.preview_image));
        // each sex choice is sent and shown and closes the sheet; cancel sends nothing
        String[] sexes = {"女", "男"};
        for (int i = 0; i < 2; i++) {
            tap(find(R.id.tv_sex));
            tap(text(sexes[i]));
            String shown = "性别：" + sexes[i];
            waitFor(() -> text(shown) != null);
            assertFalse(page.dialog.isShowing());
            // i = 0 picks 女 and sends sex=2; i = 1 picks 男 and sends sex=1.
            assertTrue(last(SEX).endsWith("sex=" + (2 - i)));
        }
        int sent = serverCalls(SEX).size();
        tap(find(R.id.tv_sex));
        tap(text("取消"));
        assertFalse(page.dialog.isShowing());
        assertEquals(sent, serverCalls(SEX).size());
        // the nickname dialog is prefilled; emptied, it hides the clear icon and refuses to send
        tap(find(R.id.tv_nick));
        EditText field = (EditText) find(R.id.et_modify_nick_name);
        assertEquals(nick, field.getText().toString());
        // Back leaves the nickname dialog open, as the next line asserts.
        back();
        assertNotNull(find(R.id.et_modify_nick_name));
        field.setText("");
        assertNull(find(R.id.iv_del));
        tap(text("确定"));
        assertEquals("昵称不能为空", toastText());
        field.setText("Lucy");
        tap(text("确定"));
        waitFor(() -> text("昵称：Lucy") != null);
        assertNull(find(R.id.et_modify_nick_name));
        assertTrue(last("/api/v2/member/updateNickname").endsWith("nick_name=Lucy"));
        tap(find(R.id.tv_nick));
        tap(text("取消"));
        assertNull(find(R.id.et_modify_nick_name));
        // Restores the original nickname for tests that read it.
        tap(find(R.id.tv_nick));
        type(R.id.et_modify_nick_name, nick);
        tap(text("确定"));
        waitFor(() -> text("昵称：" + nick) != null);
    }

    @Test
    public void inviteCodeBindsAndGuestsLogInForTheirAccount() {
        startApp();
        mine();
        // Counted first so the empty code can be shown to send nothing.
        int sent = serverCalls(INVITE).size();
        tap(clickableRow("填写邀请码"));
        // an empty code is refused unsent; a bad code keeps the dialog; a good one binds and closes it
        tap(text("提交"));
        assertEquals("请输入邀请码", toastText());
        assertEquals(sent, serverCalls(INVITE).size());
        type(R.id.et_code, "nope");
        tap(text("提交"));
        waitFor(() -> "邀请码无效".equals(toastText()));
        assertNotNull(find(R.id.et_code));
        // The spaces are trimmed: the call below ends in code=rl2024. Type 1 marks the Mine entry;
        // the AI place sends type 2.
        type(R.id.et_code, " rl2024 ");
        tap(text("提交"));
        waitFor(() -> "邀请码绑定成功！".equals(toastText()));
        assertNull(find(R.id.et_code));
        assertTrue(last(INVITE).endsWith("code=rl2024&type=1"));
        // a guest asking for the account proof is sent to the login screen
        tap(clickableRow("账号凭证"));
        assertTrue(current() instanceof LoginActivity);
        // without a saved account the AI place's account proof closes at once
        aiProof();
        assertTrue(current() instanceof AIMainActivity);
        assertNull(find(R.id.btn_save));
    }

    @Test
    public void accountProofFromMineAndFromTheAiPlace() {
        startSignedIn();
        mine();
        tap(clickableRow("账号凭证"));
        // the account dialog shows site, account and password; saving the proof closes it
        assertCredentials();
        assertNotNull(find(R.id.iv_close));
        tap(text("保存账号凭证"));
        assertTrue(SPUtils.getInstance().getBoolean("isSaveAccount"));
        assertNull(find(R.id.btn_save));
        // the AI place's account proof opens the code dialog through its route; the close icon closes it
        aiProof();
        assertCredentials();
        tap(find(R.id.iv_close));
        assertNull(find(R.id.btn_save));
    }

    @Test
    public void shareCopiesTheLinkAndSavesThePoster() {
        startApp();
        mine();
        tap(clickableRow("分享推广"));
        String link = "https://example.invalid/";
        assertNotNull(text(link));
        // the sheet copies the link or saves the poster, closing after each; its cancel closes it
        tap(text("分享"));
        tap(text("复制链接"));
        assertEquals("链接已复制", toastText());
        assertEquals(link, ClipboardUtils.getText().toString());
        // tv_name is the sheet's cancel, so its absence means the sheet closed.
        assertNull(find(R.id.tv_name));
        tap(text("分享"));
        tap(text("保存图片"));
        assertEquals("已保存到相册", toastText());
        assertNull(find(R.id.tv_name));
        tap(text("分享"));
        tap(find(R.id.tv_name));
        assertNull(find(R.id.tv_name));
        // the page's own save button saves the poster too
        ShadowToast.reset();
        tap(text("保存图片"));
        assertEquals("已保存到相册", toastText());
    }
}
