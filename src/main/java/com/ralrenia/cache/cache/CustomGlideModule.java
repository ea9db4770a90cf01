package com.ralrenia.cache.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;
import com.ralrenia.cache.utils.HeaderInterceptor;
import com.ralrenia.cache.utils.LoggingInterceptor;
import com.ralrenia.cache.utils.RetryInterceptor;

import h3.b_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k3.j_2;

import l3.g_2;
import l3.i_2;

import mf.n_2;
import mf.y_2;

import q3.m_2;

/**
 * Glide module that sets cache sizes, the default decode format, the animation executor and the
 * network loader. The HTTP client is built once in the static block and shared.
 */
public class CustomGlideModule extends w3.a_2 {

    public static final y_2 okHttpClient;

    static {
        n_2 dispatcher = new n_2();
        dispatcher.j();
        dispatcher.k(30);
        y_2.a_2 httpBuilder = new y_2.a_2();
        httpBuilder.c(3, TimeUnit.SECONDS);
        httpBuilder.e(180, TimeUnit.SECONDS);
        httpBuilder.g(180, TimeUnit.SECONDS);
        httpBuilder.h = true;
        httpBuilder.a = dispatcher;
        httpBuilder.k = null;
        httpBuilder.f = true;

        httpBuilder.f(
                new RetryInterceptor(new LoggingInterceptor()),
                new LoggingInterceptor()
        );
        httpBuilder.d(new HeaderInterceptor());
        okHttpClient = new y_2(httpBuilder);
    }

    @Override
    public final void a(Context context, GlideBuilder builder) {
        i_2.a_2 builders = new i_2.a_2(context);
        i_2 calculator = new i_2(builders);

        // Both sizes are 130% of the calculated defaults, truncated by the int cast; e.g.
        // 10,000,000 bytes becomes 13,000,000.
        int memoryCacheSize = (int) (calculator.b * 1.3);
        int bitmapPoolSize = (int) (calculator.a * 1.3);

        builder.f = new g_2(memoryCacheSize);
        builder.d = new j_2(bitmapPoolSize);

        y3.a_2 defaultOptions = new y3.g_2();
        // PREFER_RGB_565 is set under two option keys so both decode paths use it.
        defaultOptions = defaultOptions.y(m_2.f, b_2.PREFER_RGB_565);
        defaultOptions = defaultOptions.y(u3.g_2.a, b_2.PREFER_RGB_565);
        builder.m = new e_2((y3.g_2) defaultOptions);

        int GLIDE_EXECUTOR_COUNT = m3.a_2.c;
        m3.a_2.a_3 handler = new m3.a_2.a_3();
        m3.a_2.c_2 strategy = m3.a_2.c_2.a;

        // Zero is filled in lazily with min(4, processor count); e.g. 8 cores gives 4. The pool
        // below is fixed at 4 threads whatever this holds.
        if (m3.a_2.c == 0) {
            m3.a_2.c = Math.min(4, Runtime.getRuntime().availableProcessors());
        }

        int calculate = m3.a_2.c;
        // The name is a constant literal, so this check never throws.
        if (TextUtils.isEmpty("animation")) {
            throw new IllegalArgumentException(android.support.v4.media.session.e_2.g("Name must be non-null and non-empty, but given: ",
                    "animation"));
        }
        // Four fixed threads with no keep-alive. PriorityBlockingQueue is unbounded, so extra
        // tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue(), new m3.a_2.b_2(handler, "animation", strategy, false));
        builder.o = new m3.a_2(pool);
    }

    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        OkHttpRegistrar.Factory factory = new OkHttpRegistrar.Factory(okHttpClient);
        n3.q_2 modelLoaderRegistry = registry.a;
        // replaces the registered URL loaders with the OkHttp based one
        synchronized (modelLoaderRegistry) {
            modelLoaderRegistry.a.f(factory);
            modelLoaderRegistry.b.a.clear();
        }
    }
}
