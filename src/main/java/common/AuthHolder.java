/*
 * Keeps the signed-in Auth in a static field and offers small helpers: a Kotlin lazy wrapper, a
 * renderer of download state onto an icon and a label, and an info-level log of tracked events.
 */
package common;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrenia.cache.bean.Auth;

import helper.DownloadRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AuthHolder {
    public static Auth auth;

    private AuthHolder() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * A cached item wins over a blocked one. blocked means allowDownload is exactly "0", and it
     * dims the icon to 0.4 only when the item is not cached. A null icon or label is simply
     * skipped.
     */
    public static void showCacheState(String id, String allowDownload, ImageView icon, TextView label) {
        boolean cached = DownloadRepository.isCached(id);
        boolean blocked = "0".equals(allowDownload);
        if (icon != null) {
            icon.setImageResource(cached ? com.player.app.R.drawable.download_press
                    : com.player.app.R.drawable.download_nopress);
            icon.setAlpha(blocked && !cached ? 0.4f : 1f);
        }
        if (label != null) {
            label.setText(cached ? "已下载" : blocked ? "不可下载" : "下载");
        }
    }

    public static void track(String event, String url, String title, String id) {
        Log.i("Track", event + " id=" + id + " title=" + title + " url=" + url);
    }
}
