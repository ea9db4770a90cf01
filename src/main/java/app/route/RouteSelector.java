package app.route;

import android.util.Base64;

import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.utils.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import net.HttpHelper;
import util.UrlUtils;

public final class RouteSelector {
    public static boolean routeReady = false;
    public static final ArrayList origins = new ArrayList();
    public static int originFailCount;
    public static int originTotal;
    public static int originRetries;

    public static void onOriginFailed() {
        originFailCount++;
        // The all-lines-failed state (-1 plus the message) is published only after every origin
        // has failed.
        if (originFailCount >= originTotal) {
            ResultNotifier.lineState.k(-1);
            ResultNotifier.statusText.k("\u5168\u90e8\u7ebf\u8def\u83b7\u53d6\u5931\u8d25\uff01\u8bf7\u91cd\u8bd5...");
        }
    }

    public static void onOriginRetry() {
        originRetries++;
        // Retries are counted across callers. The origins are fetched again only when the count
        // reaches originTotal. originRetries is never reset here, so every later call also passes.
        if (originRetries < originTotal) return;
        originFailCount = 0;
        // The fail count is reset even when a route is already ready. That avoids a stale failure
        // state, but no new fetch starts.
        if (routeReady) return;
        ResultNotifier.statusText.k("\u6b63\u5728\u9009\u62e9\u539f\u59cb\u7ebf\u8def...");
        Iterator<String> it = origins.iterator();
        while (it.hasNext()) {
            String url = UrlUtils.builder(it.next()).append("/text/json/" + ff.i_2.Y("mm13", "mm", "momo") + ".txt").toString();
            HttpHelper.get(url, new LinkedHashMap()).V(new OriginResultCallback(url));
        }
    }

    public static void decodeRoutes(String s, xe.a_2<me.f_2> block) {
        // The payload is Base64 wrapped around a second Base64 block with one leading and two trailing filler characters
        try {
            byte[] firstDecode = Base64.decode(s, Base64.DEFAULT);
            String firstDecodeStr = new String(firstDecode, ff.a_2.b);
            String first = ff.m_2.x0(firstDecodeStr).toString().substring(1);
            String second = first.substring(0, first.length() - 2);
            byte[] secondDecode = Base64.decode(second, Base64.DEFAULT);
            String secondDecodeStr = new String(secondDecode, ff.a_2.b);
            StartBeanListToken start = new StartBeanListToken();
            Object parse = JsonParser.get().d(secondDecodeStr, start);
            List<StartBeanItem> routes = (List<StartBeanItem>) parse;
            ArrayList primaryList = new ArrayList();
            for (Object element : routes) {
                // Type "1" routes are placed before all others. Within each group the original
                // order is kept.
                if (ye.j_2.a(((StartBeanItem) element).getType(), "1")) {
                    primaryList.add(element);
                }
            }
            List primary = f4.f_2.i0(primaryList);
            ArrayList secondaryList = new ArrayList();
            for (Object element2 : routes) {
                if (!ye.j_2.a(((StartBeanItem) element2).getType(), "1")) {
                    secondaryList.add(element2);
                }
            }
            List secondary = f4.f_2.i0(secondaryList);
            ArrayList merged = new ArrayList();
            if (!primary.isEmpty()) {
                merged.addAll(primary);
            }
            if (!secondary.isEmpty()) {
                merged.addAll(secondary);
            }
            // Only the first successful decode publishes routes. Later payloads are parsed but
            // dropped.
            if (routeReady) return;
            routeReady = true;
            ResultNotifier.routes.k(merged);
        } catch (Throwable err) {
            routeReady = false;
            block.invoke();
        }
    }
}
