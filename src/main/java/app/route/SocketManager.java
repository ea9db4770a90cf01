/*
 * Manages one behavior-statistics WebSocket shared across the app. send requests a token once,
 * then calls connect and forwards the text only if socketState already holds a WebSocket. connect
 * builds the wss URL from the configured user-behavior host and the token, then opens the socket
 * through SocketListener, passing it OpenAppCallback. That callback sends the open-app event only
 * the first time it runs and schedules timeoutTask.
 */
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import request.RequestManager;
import socket.SocketListener;
import socket.SocketSession;
import tasks.TimeoutRunnable;

public final class SocketManager {
    public static final SocketManager INSTANCE = new SocketManager();
    public static final SocketManager instance = INSTANCE;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String token = "";
    public static final SocketSession socketState = new SocketSession();
    /**
     * The first OpenAppCallback run clears this, so the open-app event is sent only once while the
     * class stays loaded.
     */
    public static boolean isFirstConnect = true;
    public static boolean tokenRequested = false;

    public static final TimeoutRunnable timeoutTask = new TimeoutRunnable(2);

    public static boolean openAppSent = false;

    public static final class OpenAppCallback extends Lambda<Unit> implements Function0<Unit> {
        public static final OpenAppCallback INSTANCE = new OpenAppCallback();

        public OpenAppCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            if (isFirstConnect) {
                isFirstConnect = false;
                openAppSent = true;
                Handler handler = mainHandler;
                handler.removeCallbacks(timeoutTask);
                // Removing first keeps only one timeout pending, and it fires 8000 ms after the
                // open-app event is sent.
                handler.postDelayed(timeoutTask, 8000L);
                SocketManager.INSTANCE.send(StatisticsBean.Companion.getOpenApp().toJson());
            }
            return Unit.INSTANCE;
        }
    }

    public final void send(String text) {
        // The flag is set before the request is made, so only the first send issues the token
        // request.
        if (!tokenRequested) {
            tokenRequested = true;
            StatisticsPresenter$initToken$1 stringCallback = new StatisticsPresenter$initToken$1();
            AppFirstClient client = AppFirstClient.INSTANCE;
            RequestManager.request(client, this, "/api/v2/userBehavior/getToken", stringCallback);
        }
        // connect returns at once while the token is blank, so text sent before any socket exists
        // is not delivered.
        connect();
        SocketSession target = socketState;
        WebSocket webSocket = target.webSocket;
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    public static void connect() {
        // A blank token means no socket is opened at all, because the URL is built with the token
        // as its query value.
        if (socketState.connected) return;
        if (TextUtils.isEmpty(token)) return;
        StringBuilder builder = new StringBuilder();
        builder.append("wss://");
        ConfigEntity config = ConfigManager.getConfig();
        String url = builder.append(config != null ? config.getUser_behavior_urls() : null).append("/dh-api/ws?token=").append(token).toString();
        SocketSession state = socketState;
        state.url = url;
        OpenAppCallback result = OpenAppCallback.INSTANCE;
        // connecting stops a second socket from being opened while one is being set up. It is set
        // before newWebSocket, so a repeated call in the meantime returns here.
        if (state.connecting || TextUtils.isEmpty(state.url)) return;
        state.connecting = true;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(state.url).build();
        client.newWebSocket(request, new SocketListener(state, result));
    }

}
