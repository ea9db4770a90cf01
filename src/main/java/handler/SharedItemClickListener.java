/*
 * Forwards a banner tap to BannerClickHelper with the MineFragment's activity, the tapped model
 * and the source tag mine.
 */
package handler;

import android.view.View;

import com.ralrenia.cache.ui.fragment.MineFragment;
import com.stx.xhb.xbanner.XBanner;

import promo.BannerClickHelper;

/** Shared banner-click handler: 15 opens the tapped ad of the mine banner. */
public final class SharedItemClickListener implements XBanner.OnItemClickListener {
    private final Object target;

    public SharedItemClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // requireActivity throws if the fragment is no longer attached.
        BannerClickHelper.onBannerClick(((MineFragment) target).requireActivity(), model, "mine");
    }
}
