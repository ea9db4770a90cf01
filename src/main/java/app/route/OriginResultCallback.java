/*
 * OkHttp reply for one origin's route file. Replies are dropped once RouteSelector.routeReady is
 * set. Otherwise the outcome goes to RouteSelector, either as decoded text or as a failed origin.
 */
package app.route;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Answer of one origin's route file; anything but a readable 200 body counts as a failed origin. */
public final class OriginResultCallback implements Callback {

    public OriginResultCallback(String url) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Once a route is ready, later replies are closed unread, so their connections are
        // released.
        if (RouteSelector.routeReady) {
            response.close();
            return;
        }
        String text = null;
        // The body is read inside try-with-resources, so it is closed on every path. A 404, or a
        // 200 with no body, leaves text null.
        try (ResponseBody body = response.body()) {
            if (response.code() == 200 && body != null) {
                text = body.string().trim();
            }
        } catch (IOException e) {
            // A read error counts like a missing body.
            text = null;
        }
        // Trimming means a 200 reply holding only whitespace also counts as a failed origin.
        if (text == null || text.isEmpty()) {
            RouteSelector.onOriginFailed();
        } else {
            RouteSelector.decodeRoutes(text, OriginFailCallback.instance);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network-level failures such as timeouts also report a failed origin.
        RouteSelector.onOriginFailed();
    }
}
