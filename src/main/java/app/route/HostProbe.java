/*
 * Handles the result of a host check. When healthy it counts one origin retry through
 * RouteSelector. Otherwise it splits the semicolon-separated routes into IPs and requests a fixed
 * JSON path from each IP over HTTPS, sending the given host as the Host header. One counter and
 * the IP list are shared by every IpResponseCallback.
 */
package app.route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import net.HttpHelper;

public final class HostProbe extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
    public static final HostProbe INSTANCE = new HostProbe();

    public HostProbe() {
        super(3);
    }

    @Override
    public Unit invoke(Boolean isHealthy, String host, String routes) {
        boolean healthy = isHealthy.booleanValue();
        if (healthy) {
            RouteSelector.onOriginRetry();
            return Unit.INSTANCE;
        }
        List routeList = StringsKt.split(routes, new String[]{";"}, false, 0);
        ArrayList<String> ips = new ArrayList<>();
        ips.addAll(routeList);
        String routeFilePath = "/text/json/" + StringsKt.replace("mm13", "mm", "momo", false) + ".txt";
        // Each failed, empty or undecodable reply adds one to this counter, and the counter is
        // compared against ips.size().
        Ref.IntRef counter = new Ref.IntRef();
        for (String ip : ips) {
            String urlStr = "https://" + ip + routeFilePath;
            Map headers = new LinkedHashMap();
            headers.put("host", host);
            HttpHelper.get(urlStr, headers).enqueue(new IpResponseCallback(counter, ips, urlStr, host));
        }
        return Unit.INSTANCE;
    }
}
