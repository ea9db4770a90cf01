package route;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.ralrenia.cache.PlayerApplication;

import java.io.File;
import java.io.Serializable;

/** Opens in-app screens by route path and names the download folder. */
public final class Router {
    private Router() {
    }

    public static void navigate(String path, Object... keyValues) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            if (value == null || value instanceof String) {
                postcard.withString(key, (String) value);
            } else if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, (Double) value);
            } else if (value instanceof Parcelable) {
                postcard.withParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                postcard.withSerializable(key, (Serializable) value);
            } else {
                postcard.withString(key, value.toString());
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
