// Stands in for media3's Player (media3 is not served).
package androidx.media3.common;

public interface Player {
    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }
    }
}
