/*
 * Non-instantiable holder of one mutable static marquee data slot shared app-wide.
 */
package marquee;

import com.ralrenia.cache.dc.MarqueeData;

public final class MarqueeHolder {
    public static MarqueeData marqueeData;

    private MarqueeHolder() {
    }
}
