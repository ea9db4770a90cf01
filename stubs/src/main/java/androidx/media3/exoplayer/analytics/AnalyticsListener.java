// Stands in for media3's AnalyticsListener (media3 is not served): the listener type and its EventTime.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {

    /** When an analytics event happened. */
    final class EventTime {
    }
}
