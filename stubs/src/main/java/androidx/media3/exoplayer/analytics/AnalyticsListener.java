// Stands in for media3's AnalyticsListener (media3 is not served).
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {

    final class EventTime {
    }
}
