// Stands in for CameraX's Camera2CapturePipeline.
package camera;

import com.google.common.util.concurrent.ListenableFuture;

import core.Control;
import futures.FutureAdapter;

public final class CapturePipeline {

    public static final class PipelineState {
        public boolean preCaptureTriggered;
    }

    public static final class PreCaptureTask {
        public final Control control;
        public final PipelineState state;

        public PreCaptureTask(Control control, PipelineState state) {
            this.control = control;
            this.state = state;
        }
    }

    public static final class ConvergeTask {
        public static final long CHECK_TIMEOUT = 1000L;
        public final Control control;

        public ConvergeTask(Control control) {
            this.control = control;
        }
    }

    public static final class ResultListener {
        public final ListenableFuture<Object> future;
        private final long timeoutMs;
        private final ResultCheck check;
        private FutureAdapter.Completer completer;
        private long firstResultAt = -1;

        public ResultListener(long timeoutMs, ResultCheck check) {
            this.timeoutMs = timeoutMs;
            this.check = check;
            future = FutureAdapter.getFuture(c -> {
                completer = c;
                return "ResultListener";
            });
        }

        public boolean onResult(int aeState) {
            long now = System.currentTimeMillis();
            if (firstResultAt < 0) {
                firstResultAt = now;
            }
            if (check.test(aeState)) {
                completer.set(aeState);
                return true;
            }
            // Timeout runs on wall-clock time when onResult is called, unlike CameraX, which
            // measures it with the capture results' sensor timestamps.
            if (now - firstResultAt > timeoutMs) {
                completer.set(null);
                return true;
            }
            return false;
        }
    }
}
