// Stands in for CameraX's AsyncFunction: turns an input into a future.
package async;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureFunction {
    ListenableFuture<?> apply(Object input);
}
