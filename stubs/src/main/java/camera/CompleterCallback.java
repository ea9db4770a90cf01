// Stands in for a CameraX capture callback that finishes a completer.
package camera;

import futures.FutureAdapter;

public final class CompleterCallback {
    private final FutureAdapter.Completer completer;

    public CompleterCallback(FutureAdapter.Completer completer) {
        this.completer = completer;
    }

    public void onCaptureCompleted() {
        completer.set(null);
    }
}
