/*
 * Both load methods end in one path. A null view is skipped, and a nonzero placeholder resource id
 * serves the loading, error and null-URL states alike.
 */
package helper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/** Loads images by URL into views with Glide. INSTANCE and Companion are the same object. */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader Companion = INSTANCE;

    private ImageLoader() {
    }

    public void load(ImageView view, String url) {
        load(0, view, url);
    }

    public void load(int placeholder, ImageView view, String url) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        // 0 means no placeholder at all.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        request.into(view);
    }
}
