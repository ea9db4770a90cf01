/*
 * Builds the AuthApi service once and caches it. It uses the shared Gson, RxJava2 call adapters
 * and an OkHttp client with AuthInterceptor and fixed timeouts.
 */
package auth;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import http.GsonHolder;
import okhttp3.OkHttpClient;
import request.RequestConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AuthRetrofit {
    /**
     * A public cache. Setting it to null forces the next api() call to rebuild from the current
     * base URL and builder.
     */
    public static AuthApi api;
    public static OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
            .addInterceptor(new AuthInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS);

    private AuthRetrofit() {
    }

    /**
     * Synchronized, so threads calling at the same time get one instance. An empty base URL falls
     * back to a fixed local host, and later changes to RequestConfig.baseUrl have no effect until
     * the cache is cleared.
     */
    public static synchronized AuthApi api() {
        if (api == null) {
            String baseUrl = TextUtils.isEmpty(RequestConfig.baseUrl) ? "https://localhost" : RequestConfig.baseUrl;
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpBuilder.build())
                    .build()
                    .create(AuthApi.class);
        }
        return api;
    }
}
