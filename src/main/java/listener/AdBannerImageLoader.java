/*
 * Binds each XBanner page by loading the model's image into the page's ImageView with a
 * placeholder, picking the model type from the kind fixed at construction.
 */
package listener;

import android.view.View;
import android.widget.ImageView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Advertisment;
import com.stx.xhb.xbanner.XBanner;

import helper.ImageLoader;

/** Banner page loader: 11 shows a mine-page ad, 15 a detail-page ad. */
public final class AdBannerImageLoader implements XBanner.XBannerAdapter {
    private final int kind;

    public AdBannerImageLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Kind 11 casts the model to AdDataItem; every other kind casts to Advertisment, so a
        // model of the wrong type throws ClassCastException.
        String image = kind == 11 ? ((AdDataItem) model).getImage() : ((Advertisment) model).getImage();
        ImageLoader.INSTANCE.load(R.drawable.img_placeholder, (ImageView) view, image);
    }
}
