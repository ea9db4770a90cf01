package marquee;

import com.ralrenia.cache.dc.MarqueeData;

/** The marquee text of the home screen, once the server has sent one. */
public final class MarqueeHolder {
    public static MarqueeData marqueeData;

    private MarqueeHolder() {
    }
}
