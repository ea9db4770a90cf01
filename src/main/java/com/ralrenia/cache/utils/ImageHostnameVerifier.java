package com.ralrenia.cache.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Hostname check of the image client (OkHttp's standard check). */
public final class ImageHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Returns exactly what OkHttp's standard hostname check returns, with nothing added.
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
