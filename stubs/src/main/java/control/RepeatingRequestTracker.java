// Stands in for CameraX's wait-for-repeating-request-start tracker: holds the completer the first frame finishes.
package control;

import futures.FutureAdapter;

public final class RepeatingRequestTracker {
    public FutureAdapter.Completer startCompleter;

    /** Marks a party that waits for the repeating request to start; it has no members of its own. */
    public interface Listener {
    }
}
