package app.route;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mf.f0_2;
import mf.g0_2;

/**
 * One instance per probed IP, all sharing one counter. Each empty body or network error counts as
 * one failure against ips.size().
 */
public final class IpResponseCallback implements mf.f_2 {
    public final ye.p_2 counter;
    public final List<String> ips;
    public final String url;
    public final String host;

    public IpResponseCallback(ye.p_2 counter, ArrayList list, String str, String str2) {
        this.counter = counter;
        this.ips = list;
        this.url = str;
        this.host = str2;
    }

    @Override
    public final void c(qf.e_2 call, f0_2 response) {
        // When a route has already been chosen, later responses are ignored and add nothing to the
        // counter.
        if (RouteSelector.routeReady) return;
        g0_2 body = response.g;
        String r = body != null ? body.string() : null;
        if (r != null) r = ff.m_2.x0(r).toString();
        List<String> ips = this.ips;
        ye.p_2 counter = this.counter;
        if (r != null && !TextUtils.isEmpty(r)) {
            // A body that is not blank is not counted here. The counter goes up only if decoding
            // fails, through IpFailCallback.
            RouteSelector.decodeRoutes(r, new IpFailCallback(counter, ips));
            return;
        }
        int count = counter.a + 1;
        counter.a = count;
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
    }

    @Override
    public final void e(qf.e_2 call, IOException e) {
        ye.p_2 counter = this.counter;
        int count = counter.a + 1;
        counter.a = count;
        if (count >= ips.size()) {
            RouteSelector.onOriginRetry();
        }
    }
}
