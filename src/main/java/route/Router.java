/*
 * navigate builds an ARouter postcard from alternating key/value arguments and opens it from the
 * current top activity. downloadDir returns the app's external movies folder, creating it if
 * absent. When external storage gives no folder, it falls back to a "movies" folder in internal
 * files.
 */
package route;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.ralrenia.cache.PlayerApplication;

import java.io.File;

/** Opens in-app screens by route path and names the download folder. */
public final class Router {
    private Router() {
    }

    public static void navigate(String path, Object... keyValues) {
        Postcard postcard = ARouter.getInstance().build(path);
        // Pairs are read two at a time, and an odd trailing key is dropped. For example, ("id", 5,
        // "x") passes only id=5.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            // Integer values become int extras; every other value is passed as a String extra.
            if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else {
                postcard.withString(key, (String) value);
            }
        }
        Activity top = ActivityUtils.getTopActivity();
        Object target = postcard.navigation(top);
        // A dialog route (the AI place's account proof) gives the dialog; show it over the top screen.
        if (target instanceof DialogFragment && top instanceof FragmentActivity) {
            ((DialogFragment) target).show(((FragmentActivity) top).getSupportFragmentManager(), path);
        }
    }

    public static String downloadDir() {
        Context context = PlayerApplication.appContext;
        // getExternalFilesDir returns null when external storage is unavailable, which is why the
        // internal fallback exists.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "movies");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
