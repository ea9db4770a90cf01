/*
 * Snapshots a view into a PNG and stores it, first through MediaStore into the shared pictures
 * collection and, if that fails, into the app's own pictures folder. save drives the flow: render
 * draws the view onto a white bitmap, then the two writers are tried in order and the outcome goes
 * to the callback. The work runs synchronously on the calling thread.
 */
package media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class StorageHelper {
    public interface Callback {
        void onResult(boolean success);
    }

    private StorageHelper() {
    }

    public static void save(Activity activity, View view, Callback callback) {
        boolean ok = false;
        Bitmap bitmap = render(view);
        if (bitmap != null) {
            String name = "img_" + System.currentTimeMillis() + ".png";
            // Short-circuit: the app-files copy is written only when the gallery write fails; both
            // use the same name stamped with the current milliseconds.
            ok = saveToGallery(activity.getContentResolver(), bitmap, name) || saveToAppFiles(activity, bitmap, name);
        }
        // The callback gets false when the view is null, has no size, or both writes fail.
        callback.onResult(ok);
    }

    private static Bitmap render(View view) {
        if (view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        // A view not yet laid out reports zero size, so it is measured unconstrained and laid out
        // at its measured size before drawing.
        if (w <= 0 || h <= 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
        }
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill so transparent regions come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static boolean saveToGallery(ContentResolver resolver, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android 10; older versions use the collection's default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A null stream or failed compress counts as failure; the quality value has no
                // effect for lossless PNG.
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean saveToAppFiles(Activity activity, Bitmap bitmap, String name) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External app storage can be unavailable, so a folder under internal files is used
        // instead.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "pictures");
        }
        // A missing folder that cannot be created ends this attempt.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
