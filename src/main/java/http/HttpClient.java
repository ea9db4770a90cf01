/*
 * Base for HTTP API hosts: subclasses supply the base URL, and get or post sends a request through
 * the shared OkHttp builder from AuthRetrofit. data is parsed with Gson into the type the callback
 * declares, and every outcome goes through deliver. There the owner is checked on the main thread:
 * if it is gone, neither the result nor onFinish reaches the callback; otherwise onFinish always
 * follows onSuccess or onError.
 */
package http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIToken;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.presenter.StatisticsPresenter$initToken$1;
import com.ralrenia.cache.presenter.WelcomeEntry$initConfig$1;
import com.ralrenia.cache.ui.ai.vip.AIVipFragment$vipBuy$1;
import com.ralrenia.cache.ui.dialog.AIGiftAdapter$onItemClick$1;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import auth.AuthRetrofit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An API host: parses {code, msg, data} and delivers on the main thread while the owner lives. */
public abstract class HttpClient {
    /**
     * Codes passed to onError for transport failures and unreadable bodies. HTTP status codes and
     * server codes are passed on as they are.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Explicit data types for specific callback classes, consulted before any generic superclass
     * is read. The map is filled once in the static block.
     */
    private static final Map<Class<?>, Type> RAW_TYPES = new HashMap<>();

    static {
        RAW_TYPES.put(StatisticsPresenter$initToken$1.class, AIToken.class);
        RAW_TYPES.put(WelcomeEntry$initConfig$1.class, ConfigEntity.class);
        RAW_TYPES.put(AIVipFragment$vipBuy$1.class, RechargeBean.class);
        RAW_TYPES.put(AIGiftAdapter$onItemClick$1.class, RechargeBean.class);
    }

    public abstract String baseUrl();

    public void get(Object owner, String path, BeanCallback<?> callback) {
        send(owner, url(path), null, callback);
    }

    public void post(Object owner, String path, Map<String, String> params, BeanCallback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty strings.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(owner, url(path), form.build(), callback);
    }

    private HttpUrl url(String path) {
        String base = baseUrl();
        // Trailing slashes of the base are dropped before the path is appended, so base x/api//
        // with path /list gives x/api/list. A null base or an unparsable result gives null.
        return base == null ? null : HttpUrl.parse(base.replaceAll("/+$", "") + path);
    }

    private void send(Object owner, HttpUrl url, FormBody body, BeanCallback<?> callback) {
        if (url == null) {
            // A null URL is reported as ERROR_NETWORK without any network call.
            deliverError(owner, callback, ERROR_NETWORK, "无可用线路");
            return;
        }
        Request.Builder builder = new Request.Builder().url(url);
        // With no body the request stays a GET; a form body makes it a POST.
        if (body != null) {
            builder.post(body);
        }
        // A new client is built from the shared builder for each call. OkHttp runs this callback
        // on its own thread, so every result is handed to deliver.
        AuthRetrofit.httpBuilder.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(owner, callback, ERROR_NETWORK, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        // A non-2xx response passes its HTTP status as the error code.
                        deliverError(owner, callback, response.code(), "服务器异常(" + response.code() + ")");
                        return;
                    }
                    // A body that is not a JSON object throws and falls through to the parse-error
                    // branch.
                    JsonObject root = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                    // A missing code is taken as ERROR_PARSE and goes through the same comparison
                    // with BaseEntity.SUCCESS. A missing or JSON-null msg becomes an empty string.
                    int code = root.has("code") ? root.get("code").getAsInt() : ERROR_PARSE;
                    JsonElement msg = root.get("msg");
                    String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                    // Any code other than BaseEntity.SUCCESS goes to onError with the server's
                    // message.
                    if (code != BaseEntity.SUCCESS) {
                        deliverError(owner, callback, code, message);
                        return;
                    }
                    // data is parsed into the callback's declared type, and a missing data field
                    // yields null.
                    Object data = GsonHolder.gson.fromJson(root.get("data"), dataType(callback));
                    deliver(owner, callback, () -> ((BeanCallback) callback).onSuccess(data, HttpClient.this));
                } catch (IOException | JsonParseException | IllegalStateException | ClassCastException e) {
                    deliverError(owner, callback, ERROR_PARSE, "数据解析错误");
                }
            }
        });
    }

    private void deliverError(Object owner, BeanCallback<?> callback, int code, String message) {
        deliver(owner, callback, () -> callback.onError(code, message, this));
    }

    private static void deliver(Object owner, BeanCallback<?> callback, Runnable action) {
        MAIN.post(() -> {
            // The owner is checked on the main thread at delivery time. An owner that closed while
            // the request was running receives nothing, not even onFinish.
            if (gone(owner)) {
                return;
            }
            try {
                action.run();
            } finally {
                callback.onFinish();
            }
        });
    }

    /**
     * A Fragment counts as gone once it is not added, and an Activity once it is finishing or
     * destroyed. Any other owner, including null, is never gone.
     */
    private static boolean gone(Object owner) {
        if (owner instanceof Fragment) {
            return !((Fragment) owner).isAdded();
        }
        return owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
    }

    /**
     * Resolves the Gson type for a callback class once and caches it. It checks RAW_TYPES first,
     * then walks the superclass chain up to BeanCallback and takes the type argument of a
     * superclass written as BeanCallback<X>. For an anonymous new BeanCallback<ConfigEntity>() {},
     * that gives ConfigEntity. If nothing is found, Object is used, which Gson fills with maps,
     * lists and numbers.
     */
    private static Type dataType(BeanCallback<?> callback) {
        Class<?> cls = callback.getClass();
        Type type = GsonHolder.cache.get(cls);
        if (type == null) {
            type = RAW_TYPES.get(cls);
            for (Class<?> c = cls; type == null && c != BeanCallback.class; c = c.getSuperclass()) {
                Type s = c.getGenericSuperclass();
                if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == BeanCallback.class) {
                    type = ((ParameterizedType) s).getActualTypeArguments()[0];
                }
            }
            if (type == null) {
                type = Object.class;
            }
            // Two concurrent callers may both compute the type, but both store the same value.
            GsonHolder.cache.put(cls, type);
        }
        return type;
    }
}
