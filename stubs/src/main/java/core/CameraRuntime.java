// Stands in for CameraX's runtime initialisation (no camera here: ready at once).
package core;

import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureAdapter;

public final class CameraRuntime {
    public final ListenableFuture<Object> initFuture = FutureAdapter.getFuture(completer -> {
        completer.set(null);
        return "CameraRuntime init";
    });
}
