/*
 * Connection state shared across threads; the fields are volatile so each thread sees the latest
 * write.
 */
package socket;

import okhttp3.WebSocket;

public final class SocketSession {
    public volatile WebSocket webSocket;
    public volatile boolean connected;
    public volatile boolean connecting;
    public volatile String url;
}
