// Stands in for media3's DefaultAnalyticsCollector (media3 is not served; no player feeds it here). H is the
// name of the collector's listener-dispatch lambda that ActionRouter calls.
package androidx.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {

    /** Delivers an event to an analytics listener; no player feeds this collector, so there is no event data. */
    public static void H(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }
}
