/*
 * Mirrors an OkHttp WebSocket's life into a shared SocketSession. Opening records the socket and
 * marks the session connected before onOpen runs. Closing or failure clears the session again. A
 * close from the server is answered with the same code, and the reset then happens in onClosed.
 */
package socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Keeps the session state in step with the socket and runs onOpen once it is open. */
public final class SocketListener extends WebSocketListener {
    public final SocketSession session;
    public final Function0<Unit> onOpen;

    public SocketListener(SocketSession session, Function0<Unit> onOpen) {
        this.session = session;
        this.onOpen = onOpen;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        session.webSocket = webSocket;
        session.connected = true;
        session.connecting = false;
        onOpen.invoke();
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        reset(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        reset(webSocket);
    }

    private void reset(WebSocket webSocket) {
        // Only the session's own socket, or an empty session, is cleared. That way a late close of
        // an older socket cannot undo a newer connection.
        if (session.webSocket == null || session.webSocket == webSocket) {
            session.webSocket = null;
            session.connected = false;
            session.connecting = false;
        }
    }
}
