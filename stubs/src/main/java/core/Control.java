// Stands in for CameraX's camera control: no camera, so requests complete at once and AE converges.
package core;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import camera.CapturePipeline;
import camera.CompleterCallback;
import config.CaptureConfig;
import options.CameraOptions;

public class Control {
    public static final int AE_STATE_INACTIVE = CaptureResult.CONTROL_AE_STATE_INACTIVE;
    public static final int AE_STATE_CONVERGED = CaptureResult.CONTROL_AE_STATE_CONVERGED;
    public final Metering meteringControl;
    private int aeState = AE_STATE_INACTIVE;
    private final List<CapturePipeline.ResultListener> listeners = new ArrayList<>();

    public Control(boolean active) {
        meteringControl = new Metering(this, active);
    }

    public void addResultListener(CapturePipeline.ResultListener listener) {
        if (!listener.onResult(aeState)) {
            listeners.add(listener);
        }
    }

    public void submitCaptureRequests(List<CaptureConfig> configs) {
        for (CaptureConfig config : configs) {
            for (CameraOptions options : config.implementationOptions) {
                Object trigger = options.getCaptureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER);
                if (Integer.valueOf(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START).equals(trigger)) {
                    aeState = AE_STATE_CONVERGED;
                }
            }
            for (CompleterCallback callback : config.captureCallbacks) {
                callback.onCaptureCompleted();
            }
        }
        for (Iterator<CapturePipeline.ResultListener> it = listeners.iterator(); it.hasNext(); ) {
            if (it.next().onResult(aeState)) {
                it.remove();
            }
        }
    }

    public static final class Metering {
        public final Control control;
        public boolean isActive;
        public int template = CameraDevice.TEMPLATE_PREVIEW;

        Metering(Control control, boolean active) {
            this.control = control;
            this.isActive = active;
        }
    }

    public static final class CanceledException extends Exception {
        public CanceledException(String message) {
            super(message);
        }
    }
}
