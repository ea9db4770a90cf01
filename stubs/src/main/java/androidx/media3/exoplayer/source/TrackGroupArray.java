// Stands in for media3's TrackGroupArray (media3 is not served): always empty.
package androidx.media3.exoplayer.source;

import android.os.Bundle;

public final class TrackGroupArray {
    public Bundle toBundle() {
        return new Bundle();
    }
}
