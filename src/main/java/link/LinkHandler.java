/*
 * Opens a trimmed URL in whatever app handles ACTION_VIEW, does nothing for a null context or
 * empty URL, and shows a toast when no app can open it.
 */
package link;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralrenia.cache.utils.ToastHelper;

public final class LinkHandler {
    private LinkHandler() {
    }

    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a non-Activity context requires NEW_TASK, otherwise the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, "无法打开链接");
        }
    }
}
