// Stands in for CameraX's CaptureSession.
package camera;

import futures.FutureAdapter;

public final class CaptureSession {
    public final Object lock = new Object();
    public FutureAdapter.Completer releaseCompleter;
}
