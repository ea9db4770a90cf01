// Stands in for CameraX's CallbackToFutureAdapter.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FutureAdapter {

    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static ListenableFuture<Object> getFuture(Resolver resolver) {
        Completer completer = new Completer();
        try {
            // The returned tag is dropped, whereas CallbackToFutureAdapter keeps it for the
            // future's toString.
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }

    public static final class Completer {
        final Task future = new Task();

        public boolean set(Object value) {
            return future.complete(value);
        }

        public boolean setException(Throwable t) {
            return future.completeExceptionally(t);
        }
    }

    static final class Task extends CompletableFuture<Object> implements ListenableFuture<Object> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((value, error) -> executor.execute(listener));
        }
    }
}
