/*
 * Saves a poster view through StorageHelper and shows a success or failure toast. The listener is
 * called only when the save succeeded; a failure is reported by the toast alone.
 */
package saver;

import android.app.Activity;
import android.view.View;

import com.ralrenia.cache.utils.ToastHelper;

import media.StorageHelper;

public final class ShareImageSaver {
    public interface OnSaveListener {
        void onSuccess();
    }

    private ShareImageSaver() {
    }

    public static void save(Activity activity, View poster, OnSaveListener listener) {
        StorageHelper.save(activity, poster, success -> {
            ToastHelper.show(activity, success ? "已保存到相册" : "保存失败");
            if (success) {
                listener.onSuccess();
            }
        });
    }
}
