// Stands in for media3's CastPlayer (not served); c and j are the listener-dispatch lambdas ActionRouter calls.
package androidx.media3.cast;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public class CastPlayer implements Player {

    public static void c(Timeline timeline, Player.Listener listener) {
        listener.onTimelineChanged(timeline, TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
    }

    public static void j(CastPlayer player, Player.Listener listener) {
    }
}
