package request;

import com.ralrenia.cache.apphttp.BeanCallback;

import java.util.Map;

import http.HttpClient;

/** Path requests through one of the app clients: without parameters a GET, with them a form POST. */
public final class RequestManager {
    private RequestManager() {
    }

    /**
     * Always a GET; owner is handed to the client unchanged.
     */
    public static void request(HttpClient client, Object owner, String path, BeanCallback<?> callback) {
        client.get(owner, path, callback);
    }

    /**
     * Always a form POST, even when params is empty.
     */
    public static void requestWithParams(HttpClient client, Object owner, String path, Map<String, String> params,
                                         BeanCallback<?> callback) {
        client.post(owner, path, params, callback);
    }
}
