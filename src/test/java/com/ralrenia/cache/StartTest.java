/*
 * Checks the start sequence: route decoding, line selection and failure counting, trying hosts in
 * turn, and the headers and forms the first requests carry. The first two tests launch the app and
 * inspect screens and recorded requests. The others set RouteSelector's static fields and the
 * LiveData values imported from ResultNotifier directly, call the routing functions, and call step
 * so posted values arrive. Those fields and LiveData values outlive a test, so each test first
 * resets the ones it reads, such as routeReady, routes, lineState, resultCode and resultMsg.
 */
package com.ralrenia.cache;

import static app.route.ResultNotifier.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.presenter.WelcomeEntry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.stream.Collectors;

import app.route.HostProbe;
import app.route.RouteSelector;
import common.AuthHolder;
import http.GsonHolder;
import kotlin.Unit;
import okhttp3.mockwebserver.RecordedRequest;

/** The start flow against the server stand-in, and the rules they rest on. */
public class StartTest extends AppTest {
    /**
     * FAILED is the status text shown once every line failed; ASK is the question in the retry
     * dialog.
     */
    private static final String FAILED = "全部线路获取失败！请重试...", ASK = "全部线路获取失败！是否重试？";
    private final SPUtils sp = SPUtils.getInstance();
    /**
     * Counts calls of the fallback callback that decode hands to decodeRoutes, one per input that
     * cannot be decoded.
     */
    private int fallbacks;

    /**
     * The most recent request whose path starts with the prefix; get throws when none was
     * recorded, which fails the test.
     */
    private static RecordedRequest last(String path) {
        return server.requests().stream().filter(r -> r.getPath().startsWith(path)).reduce((a, b) -> b).get();
    }

    @Test
    public void startSignsInAndShowsHomeCategories() {
        startApp();
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("剧情", "纪录", "动画", "首页")));
        // the route file lists a domain route first; the type "1" (address) route is used
        String address = origin.substring(8);
        assertEquals(origin, sp.getString("base_url"));
        assertEquals(address, sp.getString("dns_host"));
        RecordedRequest init = last("/api/app/init_userinfo"), user = last("/api/member/index");
        assertEquals(address, init.getHeader("Host"));
        // device init carries the device id, time and signature
        String form = init.getBody().clone().readUtf8();
        // Each field must appear whole in the form, either first or after "&", and either last or
        // before "&"; sign must be 32 lowercase hex digits.
        for (String field : new String[]{"device_id=" + init.getHeader("deviceid"), "time=\\d+", "sign=[0-9a-f]{32}"}) {
            assertTrue(form, form.matches("(.*&)?" + field + "(&.*)?"));
        }
        // before sign-in the auth headers are empty; afterwards they carry the issued auth
        assertEquals("", init.getHeader("token"));
        assertNotEquals("", AuthHolder.auth.getToken());
        assertEquals(AuthHolder.auth.getToken(), user.getHeader("token"));
        assertEquals(AuthHolder.auth.getUser_id(), user.getHeader("userid"));
        assertEquals("A", user.getHeader("device-type"));
        // the statistics socket got the open-app event
        waitFor(() -> server.socketMessages().toString().contains("openApp"));
    }

    @Test
    public void failedLinesOfferARetry() {
        // Nothing listens on port 1 of the local host, so every line fails.
        launch("https://127.0.0.1:1");
        waitFor(() -> text(ASK) != null);
        assertEquals(FAILED, texts().get(0));
        Dialog first = ShadowDialog.getLatestDialog();
        tap(text("确定"));
        assertFalse(first.isShowing());
        waitFor(() -> text(ASK) != null);
        // A different dialog after confirming shows the retry ran another round and failed again.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    private void decode(String json) {
        Base64.Encoder base64 = Base64.getEncoder();
        // An array is wrapped before it is passed in: "x", then its base64, then "yz", all base64
        // encoded once more. Any other input is passed as it stands.
        String file = json.startsWith("[") ? base64.encodeToString(("x" + base64.encodeToString(json.getBytes()) + "yz").getBytes()) : json;
        // The callback returns Unit.INSTANCE because the Kotlin function type it fills expects a
        // Unit result.
        RouteSelector.decodeRoutes(" " + file + "\n", () -> {
            fallbacks++;
            return Unit.INSTANCE;
        });
        step();
    }

    private static List<String> ips() {
        return routes.getValue().stream().map(StartBeanItem::getIp).collect(Collectors.toList());
    }

    @Test
    public void routesDecodeTypeOneFirstOnceAndFailuresCount() {
        RouteSelector.routeReady = false;
        routes.setValue(null);
        // Three inputs that cannot be decoded: "@@", an encoded array that is not valid JSON, and
        // an empty string; each calls the fallback once and publishes nothing.
        decode("@@");
        decode("[{]");
        decode("");
        assertEquals(3, fallbacks);
        assertNull(routes.getValue());
        // Type "1" routes come first in their listed order, then the others in theirs: b, d, a, c.
        decode("[{type:'2',ip:'a'},{type:'1',ip:'b'},{type:'3',ip:'c'},{type:'1',ip:'d'}]");
        // routeReady is now set, so this second valid decode is ignored and z never replaces the
        // published list.
        decode("[{type:'1',ip:'z'}]");
        assertEquals(Arrays.asList("b", "d", "a", "c"), ips());
        assertEquals(3, fallbacks);
        // -1 and the message once every origin failed; retries reset the failures on reaching the origin count
        lineState.setValue(null);
        // With two origins, the second failure sets lineState to -1 and the status text to FAILED.
        RouteSelector.originTotal = 2;
        RouteSelector.originFailCount = RouteSelector.originRetries = 0;
        RouteSelector.onOriginFailed();
        step();
        assertNull(lineState.getValue());
        RouteSelector.onOriginFailed();
        // The first retry leaves the failure count at 2; the second brings the retries up to
        // originTotal, 2, and resets the count to 0.
        RouteSelector.onOriginRetry();
        step();
        assertEquals(-1, (int) lineState.getValue());
        assertEquals(FAILED, statusText.getValue());
        assertEquals(2, RouteSelector.originFailCount);
        RouteSelector.onOriginRetry();
        assertEquals(0, RouteSelector.originFailCount);
        // address probe: one origin retry after the last address failed; a good address publishes routes
        RouteSelector.originRetries = 0;
        RouteSelector.originTotal = 9;
        RouteSelector.routeReady = false;
        routes.setValue(null);
        // Addresses are separated by ";"; both on ports 1 and 2 fail, after which one origin retry
        // follows.
        HostProbe.INSTANCE.invoke(false, "localhost", "127.0.0.1:1;127.0.0.1:2");
        waitFor(() -> RouteSelector.originRetries == 1);
        HostProbe.INSTANCE.invoke(false, "localhost", "127.0.0.1:1;" + origin.substring(8));
        waitFor(() -> routes.getValue() != null);
        // routes then holds two items: the working address, and one whose ip is empty.
        assertEquals(Arrays.asList(origin.substring(8), ""), ips());
    }

    @Test
    public void tryHostsWalksTheListThenFails() {
        List<String> messages = new ArrayList<>();
        Observer<String> record = messages::add;
        resultMsg.setValue(null);
        resultCode.setValue(null);
        resultMsg.observeForever(record);
        // An empty host list sets resultCode to -1 at once.
        WelcomeEntry.INSTANCE.tryHosts(new ArrayList<>());
        step();
        assertEquals(-1, (int) resultCode.getValue());
        resultCode.setValue(null);
        WelcomeEntry.INSTANCE.tryHosts(Arrays.asList(GsonHolder.gson.fromJson(
                "[{type:'1',ip:'127.0.0.1:1',domain:' dead.host '},{type:'2',ip:'x',domain:'127.0.0.1:2'}]", StartBeanItem[].class)));
        assertEquals("https://127.0.0.1:1", sp.getString("base_url"));
        assertEquals("127.0.0.1:1", sp.getString("dns_host"));
        assertEquals("dead.host", sp.getString("dns_host_api"));
        waitFor(() -> resultCode.getValue() != null);
        resultMsg.removeObserver(record);
        // The first null comes from the reset, which observeForever delivers at once; then FAILED
        // from the empty list, one message per host tried, and FAILED again.
        assertEquals(Arrays.asList(null, FAILED, "正在尝试线路1...", "正在尝试线路2...", FAILED), messages);
        // The type "2" entry takes its domain as base_url, and dns_host is removed instead of
        // being set.
        assertEquals("https://127.0.0.1:2", sp.getString("base_url"));
        assertFalse(sp.contains("dns_host"));
    }
}
