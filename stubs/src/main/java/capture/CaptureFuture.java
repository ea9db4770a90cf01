// Stands in for CameraX's capture-complete future.
package capture;

import futures.FutureAdapter;

public final class CaptureFuture {
    public FutureAdapter.Completer completer;
}
