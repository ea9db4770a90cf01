/*
 * Queues a video download with the system DownloadManager into the app's download folder and
 * returns its id, or -1 when it cannot be queued.
 */
package helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import route.Router;

public final class DownloadTaskHelper {
    private DownloadTaskHelper() {
    }

    public static long enqueue(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            // Without a title, the file is named after the current time in milliseconds. Otherwise
            // each of \ / : * ? " < > | becomes an underscore, so a/b:c is saved as a_b_c.mp4.
            String name = TextUtils.isEmpty(title) ? String.valueOf(System.currentTimeMillis())
                    : title.replaceAll("[\\\\/:*?\"<>|]", "_");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
            request.setTitle(title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(new File(Router.downloadDir(), name + ".mp4")));
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager == null ? -1 : manager.enqueue(request);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
