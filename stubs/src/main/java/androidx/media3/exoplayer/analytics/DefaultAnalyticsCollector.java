// Stands in for media3's DefaultAnalyticsCollector (not served); H is the dispatch lambda ActionRouter calls.
package androidx.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {

    public static void H(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }
}
