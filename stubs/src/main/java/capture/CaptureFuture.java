// Stands in for CameraX's capture-complete future: holds the completer the capture finishes.
package capture;

import futures.FutureAdapter;

public final class CaptureFuture {
    public FutureAdapter.Completer completer;
}
