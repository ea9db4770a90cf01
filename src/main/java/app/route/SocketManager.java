package app.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter$initToken$1;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import config.ConfigManager;
import mf.k0;
import request.ApiRequest;
import socket.SocketListener;
import socket.SocketSession;
import tasks.EventListenerFactory;
import tasks.TimeoutRunnable;

/**
 * Process-wide singleton. All socket and route state here is static and shared, so every caller
 * sees the same connection flags.
 */
public final class SocketManager {
    public static final SocketManager INSTANCE = new SocketManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String baseURL = "";
    public static final SocketSession socketState = new SocketSession();
    public static boolean isFirstConnect = true;
    public static boolean tokenRequested = false;

    public static final TimeoutRunnable timeoutTask = new TimeoutRunnable(2);

    public static boolean openAppSent = false;

    /**
     * Runs when the socket listener reports the session is open. Only the first open sends the
     * open-app event, because isFirstConnect is cleared before sending.
     */
    public static final class OpenAppCallback extends ye.k_2 implements xe.a_2<me.f_2> {
        public static final OpenAppCallback INSTANCE = new OpenAppCallback();

        public OpenAppCallback() {
            super(0);
        }

        @Override
        public me.f_2 invoke() {
            if (isFirstConnect) {
                isFirstConnect = false;
                openAppSent = true;
                Handler handler = mainHandler;
                // Removing the pending timeout before posting it again means at most one 8000 ms
                // timeout is queued at a time.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 8000L);
                SocketManager.INSTANCE.send(StatisticsBean.Companion.getOpenApp().toJson());
            }
            return me.f_2.a;
        }
    }

    public final void send(String text) {
        // The token request is made at most once per process. The flag is set before the request,
        // so a failed request is not retried from here.
        if (!tokenRequested) {
            tokenRequested = true;
            StatisticsPresenter$initToken$1 stringCallback = new StatisticsPresenter$initToken$1();
            AppFirstClient client = AppFirstClient.INSTANCE;
            ApiRequest.Strings.get(client, this, "/api/v2/userBehavior/getToken", stringCallback);
        }
        // connect() returns early when a session is already connected or connecting. The send
        // below then goes out only if a webSocket object already exists, so text sent before the
        // socket opens is not queued.
        connect();
        SocketSession target = socketState;
        k0 webSocket = target.webSocket;
        if (webSocket != null) {
            webSocket.a(text);
        }
    }

    public static void connect() {
        // A blank baseURL means no socket is opened at all, because the URL is built with baseURL
        // as the token query value.
        if (socketState.connected) return;
        if (TextUtils.isEmpty(baseURL)) return;
        StringBuilder builder = new StringBuilder();
        builder.append("wss://");
        ConfigEntity config = ConfigManager.getConfig();
        // When the config is null, StringBuilder appends the literal "null" as the host, so the
        // URL is never empty at the check below.
        String url = builder.append(config != null ? config.getUser_behavior_urls() : null).append("/dh-api/ws?token=").append(baseURL).toString();
        SocketSession state = socketState;
        state.url = url;
        OpenAppCallback result = OpenAppCallback.INSTANCE;
        // Setting connecting before the socket starts stops a second connect() from opening a
        // parallel socket.
        if (state.connecting || TextUtils.isEmpty(state.url)) return;
        state.connecting = true;
        mf.y_2.a_2 builder2 = new mf.y_2.a_2();
        mf.y_2 instance = new mf.y_2(builder2);
        mf.a0_2.a_2 requestBuilder = new mf.a0_2.a_2();
        requestBuilder.e(state.url);
        mf.a0_2 baseURL2 = requestBuilder.a();
        SocketListener socketListener = new SocketListener(state, result);
        zf.d client = new zf.d(pf.d.i, baseURL2, socketListener, new Random(), instance.B, instance.C);
        mf.a0_2 request = client.a;
        // The caller may not set this header because the client adds its own permessage-deflate
        // offer further down.
        if (request.c.b("Sec-WebSocket-Extensions") != null) {
            client.i(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
            return;
        }
        mf.y_2.a_2 clientBuilder = new mf.y_2.a_2(instance);
        mf.p_2 baseURL3 = mf.p_2.NONE;
        clientBuilder.e = new EventListenerFactory(18, baseURL3);
        List baseURL4 = zf.d.x;
        ArrayList arrayList = new ArrayList(baseURL4);
        mf.z_2 protocol = mf.z_2.H2_PRIOR_KNOWLEDGE;
        // The websocket client only accepts a protocol list that OkHttp can use for the upgrade
        if (!(arrayList.contains(protocol) || arrayList.contains(mf.z_2.HTTP_1_1))) {
            String message = ye.j_2.k(arrayList, "protocols must contain h2_prior_knowledge or http/1.1: ");
            throw new IllegalArgumentException(message.toString());
        }
        // h2_prior_knowledge must be the only entry when it is present.
        if (!(!arrayList.contains(protocol) || arrayList.size() <= 1)) {
            String message = ye.j_2.k(arrayList, "protocols containing h2_prior_knowledge cannot use other protocols: ");
            throw new IllegalArgumentException(message.toString());
        }
        if (!(!arrayList.contains(mf.z_2.HTTP_1_0))) {
            String message = ye.j_2.k(arrayList, "protocols must not contain http/1.0: ");
            throw new IllegalArgumentException(message.toString());
        }
        if (!(!arrayList.contains((Object) null))) throw new IllegalArgumentException("protocols must not contain null".toString());
        // SPDY_3 is dropped silently rather than rejected.
        arrayList.remove(mf.z_2.SPDY_3);
        // The cached connection state D is cleared when the protocol list changes, so it is not
        // reused with a different set of protocols.
        if (!ye.j_2.a(arrayList, clientBuilder.t)) {
            clientBuilder.D = null;
        }
        List unmodifiableList = Collections.unmodifiableList(arrayList);
        clientBuilder.t = unmodifiableList;
        mf.y_2 client2 = new mf.y_2(clientBuilder);
        mf.a0_2.a_2 upgradeBuilder = new mf.a0_2.a_2(request);
        upgradeBuilder.b("Upgrade", "websocket");
        upgradeBuilder.b("Connection", "Upgrade");
        // Sec-WebSocket-Key comes from the client's own generated key, so the server's accept
        // value can be checked against it.
        upgradeBuilder.b("Sec-WebSocket-Key", client.g);
        upgradeBuilder.b("Sec-WebSocket-Version", "13");
        upgradeBuilder.b("Sec-WebSocket-Extensions", "permessage-deflate");
        mf.a0_2 baseURL5 = upgradeBuilder.a();
        client.h = new qf.e_2(client2, baseURL5, true);
        qf.e_2 call = client.h;
        call.V(new zf.e_2(client, baseURL5));
    }

}
