package app.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.HttpHelper;

/**
 * If the host is healthy, the code goes straight to origin retry. Otherwise every ";"-separated IP
 * is probed in parallel with the given Host header.
 */
public final class HostProbe extends ye.k_2 implements xe.q_2<Boolean, String, String, me.f_2> {
    public static final HostProbe INSTANCE = new HostProbe();

    public HostProbe() {
        super(3);
    }

    @Override
    public me.f_2 a(Boolean isHealthy, String host, String routes) {
        boolean healthy = isHealthy.booleanValue();
        if (healthy) {
            RouteSelector.onOriginRetry();
            return me.f_2.a;
        }
        // An empty routes string still gives at least one entry, so at least one request goes out.
        List routeList = ff.m_2.s0(routes, new String[]{";"});
        ArrayList<String> ips = new ArrayList<>();
        ips.addAll(routeList);
        String streamUrl = "/text/json/" + ff.i_2.Y("mm13", "mm", "momo") + ".txt";
        // One counter is shared by all callbacks, so the retry fires once, after the last IP has
        // failed.
        ye.p_2 counter = new ye.p_2();
        for (String ip : ips) {
            String urlStr = "https://" + ip + streamUrl;
            Map headers = new LinkedHashMap();
            headers.put("host", host);
            HttpHelper.get(urlStr, headers).V(new IpResponseCallback(counter, ips, urlStr, host));
        }
        return me.f_2.a;
    }
}
