/*
 * Configures Glide for the app: one static OkHttpClient is built when the class loads,
 * applyOptions enlarges Glide's memory cache and bitmap pool and sets default decode and animation
 * settings, and registerComponents sends every GlideUrl fetch through that shared client. The
 * client is public and static, so other code can reuse the same instance, and its limits and
 * timeouts apply to all image loads once Glide reads this module.
 */
package com.ralrenia.cache.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.ralrenia.cache.utils.ImageHostnameVerifier;
import com.ralrenia.cache.utils.ImageTrustManager;
import com.ralrenia.cache.utils.ImageSslSocketFactory;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@GlideModule
public class CustomGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public static final OkHttpClient okHttpClient;

    static {
        // Allows up to 64 concurrent calls in total and 30 per host, well above OkHttp's default
        // of 5 per host, so many images from one server can download at once.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(64);
        dispatcher.setMaxRequestsPerHost(30);
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // A 3-second connect timeout fails fast on unreachable hosts, while the 180-second read
        // and write timeouts leave room for large or slow image bodies.
        httpBuilder.connectTimeout(3, TimeUnit.SECONDS);
        httpBuilder.readTimeout(180, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(180, TimeUnit.SECONDS);
        httpBuilder.followRedirects(true);
        httpBuilder.dispatcher(dispatcher);
        // No OkHttp disk cache is attached; image caching is left to Glide's own caches.
        httpBuilder.cache(null);
        httpBuilder.retryOnConnectionFailure(true);

        // TLS sockets come from the project's ImageSslSocketFactory, and host names are checked by
        // ImageHostnameVerifier, both from its utils package.
        httpBuilder.sslSocketFactory(
                new ImageSslSocketFactory(new ImageTrustManager()),
                new ImageTrustManager()
        );
        httpBuilder.hostnameVerifier(new ImageHostnameVerifier());
        okHttpClient = new OkHttpClient(httpBuilder);
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Takes the sizes Glide would choose for this device and scales both by 1.3; a computed 20
        // MB memory cache becomes 26 MB, and the int cast drops any fraction.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        int memoryCacheSize = (int) (calculator.getMemoryCacheSize() * 1.3);
        int bitmapPoolSize = (int) (calculator.getBitmapPoolSize() * 1.3);

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of colour
        // depth; it is a preference, not a guarantee.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

        // Four threads are used for decoding animated images such as GIFs.
        builder.setAnimationExecutor(GlideExecutor.newAnimationBuilder().setThreadCount(4).build());
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // The factory wraps the shared static client, so image requests use its dispatcher limits
        // and connection pool.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient);
        // replaces the registered URL loaders with the OkHttp based one
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }
}
