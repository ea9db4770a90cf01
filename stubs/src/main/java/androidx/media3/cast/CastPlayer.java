// Stands in for media3's CastPlayer (media3 is not served; no cast device here). c and j are the names of
// CastPlayer's listener-dispatch lambdas that ActionRouter calls.
package androidx.media3.cast;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public class CastPlayer implements Player {

    /** Tells the listener the timeline changed through a source update. */
    public static void c(Timeline timeline, Player.Listener listener) {
        listener.onTimelineChanged(timeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
    }

    /** Reports the player's cast state to the listener; without a cast session there is nothing to report. */
    public static void j(CastPlayer player, Player.Listener listener) {
    }
}
