// Stands in for CameraX's wait-for-repeating-request-start tracker.
package control;

import futures.FutureAdapter;

public final class RepeatingRequestTracker {
    public FutureAdapter.Completer startCompleter;

    public interface Listener {
    }
}
