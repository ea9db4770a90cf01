/*
 * Builds GET calls on one shared OkHttp client with 10 s connect and 15 s read timeouts.
 */
package net;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Plain GETs (route files, probes) without the API headers. */
public final class HttpHelper {
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpHelper() {
    }

    public static Call get(String url, Map<String, String> headers) {
        // The headers map must be non-null; the Call is returned unstarted, so the caller chooses
        // execute or enqueue.
        Request request = new Request.Builder().url(url).headers(Headers.of(headers)).build();
        return client.newCall(request);
    }
}
