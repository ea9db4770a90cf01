/*
 * Probes a resolved IP directly, sending the real host name in the Host header, and stores the IP
 * when the response is successful. Every resolution appends this check's host to RouteHistory,
 * even when no IP came back. Network failures and non-success codes leave the stored value as it
 * was.
 */
package route;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.HttpHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Stores the resolved IP as "movie_dns_host" when it serves the check path of the movie CDN host. */
public final class CdnCheck {
    public final String host;
    public final String checkPath;

    public CdnCheck(String host, String checkPath) {
        this.host = host;
        this.checkPath = checkPath;
    }

    public void onResolved(String hostName, String ip) {
        RouteHistory.hosts.add(host);
        if (ip == null) {
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("host", hostName);
        String path = checkPath.startsWith("/") ? checkPath : "/" + checkPath;
        HttpHelper.get("https://" + ip + path, headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    SPUtils.getInstance().put("movie_dns_host", ip);
                }
                // Closing releases the connection, whether or not the check succeeded.
                response.close();
            }
        });
    }
}
