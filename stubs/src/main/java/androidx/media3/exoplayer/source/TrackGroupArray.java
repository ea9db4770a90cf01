// Stands in for media3's TrackGroupArray (media3 is not served): an empty set of track groups.
package androidx.media3.exoplayer.source;

import android.os.Bundle;

public final class TrackGroupArray {
    /** The groups as a Bundle; this stand-in holds none, so the Bundle is empty. */
    public Bundle toBundle() {
        return new Bundle();
    }
}
