/*
 * Handles one IP's reply to a route probe. A non-blank trimmed body is passed to
 * RouteSelector.decodeRoutes, with an IpFailCallback that counts the IP as failed if decoding
 * throws. An empty body or a network failure is counted here directly. When the shared count
 * reaches the number of IPs, an origin retry is requested.
 */
package app.route;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class IpResponseCallback implements Callback {
    public final Ref.IntRef counter;
    public final List<String> ips;
    public final String url;
    public final String host;

    public IpResponseCallback(Ref.IntRef counter, ArrayList list, String str, String str2) {
        this.counter = counter;
        this.ips = list;
        this.url = str;
        this.host = str2;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // When a route has already been chosen, later responses are closed unread and add nothing
        // to the counter.
        if (RouteSelector.routeReady) {
            response.close();
            return;
        }
        ResponseBody body = response.body();
        // A missing body leaves r null, which skips decoding and falls through to the failure
        // count below.
        String r = body != null ? body.string() : null;
        if (r != null) r = StringsKt.trim((CharSequence) r).toString();
        List<String> ips = this.ips;
        Ref.IntRef counter = this.counter;
        if (r != null && !TextUtils.isEmpty(r)) {
            RouteSelector.decodeRoutes(r, new IpFailCallback(counter, ips));
            return;
        }
        // Example: with three IPs and two earlier failures, count becomes 3, equal to ips.size(),
        // so this reply triggers the retry.
        int count = counter.element + 1;
        counter.element = count;
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Ref.IntRef counter = this.counter;
        int count = counter.element + 1;
        counter.element = count;
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
    }
}
