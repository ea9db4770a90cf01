/*
 * Holds the shared route-selection state and turns a route payload into an ordered route list.
 * decodeRoutes publishes that list once through ResultNotifier.routes. onOriginRetry re-fetches
 * the JSON path from every origin after enough retry requests. onOriginFailed reports total
 * failure once every origin has failed.
 */
package app.route;

import android.util.Base64;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import http.GsonHolder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import net.HttpHelper;
import app.util.UrlUtils;

public final class RouteSelector {
    public static boolean routeReady = false;
    public static final ArrayList origins = new ArrayList();
    public static int originFailCount;
    public static int originTotal;
    public static int originRetries;

    public static void onOriginFailed() {
        originFailCount++;
        if (originFailCount >= originTotal) {
            ResultNotifier.lineState.postValue(-1);
            ResultNotifier.statusText.postValue("\u5168\u90e8\u7ebf\u8def\u83b7\u53d6\u5931\u8d25\uff01\u8bf7\u91cd\u8bd5...");
        }
    }

    public static void onOriginRetry() {
        originRetries++;
        // Each caller adds one count, and nothing past this check runs until originRetries reaches
        // originTotal. That call also clears originFailCount so the origin round starts fresh.
        // originRetries is not reset here, so every later call passes this check too.
        if (originRetries < originTotal) return;
        originFailCount = 0;
        if (routeReady) return;
        ResultNotifier.statusText.postValue("\u6b63\u5728\u9009\u62e9\u539f\u59cb\u7ebf\u8def...");
        Iterator<String> it = origins.iterator();
        while (it.hasNext()) {
            String url = UrlUtils.startBuilder(it.next()).append("/text/json/" + StringsKt.replace("mm13", "mm", "momo", false) + ".txt").toString();
            HttpHelper.get(url, new LinkedHashMap()).enqueue(new OriginResultCallback(url));
        }
    }

    public static void decodeRoutes(String s, Function0<Unit> block) {
        // The payload is Base64 wrapped around a second Base64 block with one leading and two trailing filler characters
        try {
            // Example: if the outer layer decodes and trims to "xABCDyz", substring(1) gives
            // "ABCDyz", and dropping the last two characters gives "ABCD", which is decoded as
            // Base64 into the JSON list. Text shorter than three characters makes substring throw,
            // which the catch handles.
            byte[] firstDecode = Base64.decode(s, Base64.DEFAULT);
            String firstDecodeStr = new String(firstDecode, Charsets.UTF_8);
            String first = StringsKt.trim((CharSequence) firstDecodeStr).toString().substring(1);
            String second = first.substring(0, first.length() - 2);
            byte[] secondDecode = Base64.decode(second, Base64.DEFAULT);
            String secondDecodeStr = new String(secondDecode, Charsets.UTF_8);
            StartBeanListToken start = new StartBeanListToken();
            Object parse = GsonHolder.gson.fromJson(secondDecodeStr, start.getType());
            List<StartBeanItem> routes = (List<StartBeanItem>) parse;
            ArrayList primaryList = new ArrayList();
            // Two passes split the entries by type, and each group keeps its original order. A
            // null type goes to the secondary group because areEqual compares null without
            // throwing.
            for (Object element : routes) {
                if (Intrinsics.areEqual(((StartBeanItem) element).getType(), "1")) {
                    primaryList.add(element);
                }
            }
            List primary = CollectionsKt.toList(primaryList);
            ArrayList secondaryList = new ArrayList();
            for (Object element2 : routes) {
                if (!Intrinsics.areEqual(((StartBeanItem) element2).getType(), "1")) {
                    secondaryList.add(element2);
                }
            }
            List secondary = CollectionsKt.toList(secondaryList);
            ArrayList merged = new ArrayList();
            if (!primary.isEmpty()) {
                merged.addAll(primary);
            }
            if (!secondary.isEmpty()) {
                merged.addAll(secondary);
            }
            // This is checked after parsing, so only the first successful payload is published and
            // later ones are dropped.
            if (routeReady) return;
            routeReady = true;
            ResultNotifier.routes.postValue(merged);
        } catch (Throwable err) {
            // Any failure clears routeReady and runs the caller's fallback block. That includes a
            // Base64 error, a substring out of bounds, a JSON error, or a null list failing in the
            // loops.
            routeReady = false;
            block.invoke();
        }
    }
}
