package com.ralrenia.cache;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

/** Openers of the points detail and the nation picker from the Mine menu, and of the AI gift. */
public class OpenersTest extends AppTest {

    private void openMine(String item) {
        tap(find(R.id.rb_tab_mine));
        RecyclerView menu = (RecyclerView) find(R.id.recyclerView);
        // Scrolls to the end so rows near the bottom of the menu are laid out before they are
        // looked up.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        tap(clickableRow(item));
    }

    @Test
    public void pointsItemOpensDetailAndExchangesTheChosenQuantity() {
        startSignedIn();
        openMine("积分商城");
        tap(clickableRow("观影券"));
        // change_type 1 shows points; the total follows the quantity
        waitFor(() -> text("100") != null);
        tap(find(R.id.btn_confirm));
        waitFor(() -> "兑换成功".equals(toastText()));
        // Confirming without changing the quantity sends num=1.
        assertTrue(serverCalls("/api/v2/integral/exchange").toString().contains("goods_id=1&num=1"));
    }

    @Test
    public void nationPickerFiltersProducers() {
        startApp();
        openMine("厂商");
        // Both producers must show before filtering, or the later absence would prove nothing.
        waitFor(() -> text("北辰工作室") != null && text("青山影业") != null);
        tap(find(R.id.tv_nation));
        // the nations show in the list; a tap picks one and filters the producers
        tap(clickableRow("日本"));
        waitFor(() -> text("青山影业") == null);
        assertNotNull(text("北辰工作室"));
        assertEquals("日本", ((android.widget.TextView) find(R.id.tv_nation)).getText().toString());
    }

    @Test
    public void aiGiftPopsUpOnceAndIsClaimed() {
        // Set before start because home reads the AI config only when it starts.
        SPUtils.getInstance().put("ai_config", "{open:true}");
        startApp();
        tap(find(R.id.fl_ai));
        // the unclaimed gift shows as the AI section opens; claiming it closes the popup
        waitFor(() -> text("可领取5次") != null);
        tap(text("立即领取"));
        waitFor(() -> "AI5使用次数，领取成功！".equals(toastText()) && text("可领取5次") == null);
        // Exactly one claim is sent for the single tap.
        assertEquals(1, serverCalls("/ai/openapi/gift/v1/receive").size());
    }
}
