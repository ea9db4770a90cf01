/*
 * Looks up a host name on an RxJava io thread and passes the result to a CdnCheck.
 */
package com.ralrenia.cache.apphttp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import route.CdnCheck;

/** Resolves a host off the main thread and hands the first IPv4 address (or null) to the check. */
public final class DNSPresenter {
    public static final DNSPresenter INSTANCE = new DNSPresenter();

    private DNSPresenter() {
    }

    public void lookup(String host, CdnCheck check) {
        HttpUrl url = HttpUrl.parse(host.contains("://") ? host : "https://" + host);
        String name = url == null ? host : url.host();
        Schedulers.io().scheduleDirect(() -> {
            String ip = null;
            try {
                // IPv6 addresses are skipped; only the first IPv4 address is kept.
                for (InetAddress address : InetAddress.getAllByName(name)) {
                    if (address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
            } catch (UnknownHostException ignored) {
            }
            // onResolved runs on the io thread, not the main thread, and gets a null ip when the
            // lookup fails or finds no IPv4 address.
            check.onResolved(name, ip);
        });
    }
}
