/*
 * Picks the AI host to use from hostList and answers which base URL to call. setHosts stores the
 * first entry that normalizes to a non-empty URL. If no entry does, the earlier stored value
 * stays. The callback runs either way. baseUrl prefers a stored "ai_dns_host" and falls back to
 * that host.
 */
package route;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The AI hosts from /api/v2.ai/getApiUrls and the one in use (stored as "ai_original_host"). */
public final class AiHostRoute {
    public static final AiHostRoute INSTANCE = new AiHostRoute();
    public static final List<String> hostList = new ArrayList<>();
    public static final List<String> backupList = new ArrayList<>();
    public static int retryCount;

    private AiHostRoute() {
    }

    public static void setHosts(Function0<Unit> callback) {
        for (String host : hostList) {
            String url = normalize(host);
            if (!TextUtils.isEmpty(url)) {
                SPUtils.getInstance().put("ai_original_host", url);
                break;
            }
        }
        callback.invoke();
    }

    public static String baseUrl() {
        String dns = SPUtils.getInstance().getString("ai_dns_host", "");
        return !TextUtils.isEmpty(dns) ? dns : SPUtils.getInstance().getString("ai_original_host", "");
    }

    private static String normalize(String host) {
        String h = host == null ? "" : host.trim().replaceAll("/+$", "");
        if (h.isEmpty()) {
            return "";
        }
        return h.contains("://") ? h : "https://" + h;
    }
}
