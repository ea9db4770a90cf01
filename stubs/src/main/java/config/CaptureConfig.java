// Stands in for CameraX's CaptureConfig.
package config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import camera.CompleterCallback;
import options.CameraOptions;

public final class CaptureConfig {
    public final List<CameraOptions> implementationOptions;
    public final List<CompleterCallback> captureCallbacks;

    private CaptureConfig(Builder builder) {
        // Only options and callbacks reach the built config; templateType and useRepeatingSurface
        // are dropped, while CameraX's CaptureConfig keeps the template type.
        implementationOptions = Collections.unmodifiableList(new ArrayList<>(builder.options));
        captureCallbacks = Collections.unmodifiableList(new ArrayList<>(builder.callbacks));
    }

    public static final class Builder {
        public int templateType = -1;
        public boolean useRepeatingSurface;
        private final List<CameraOptions> options = new ArrayList<>();
        private final List<CompleterCallback> callbacks = new ArrayList<>();

        public void addImplementationOptions(CameraOptions cameraOptions) {
            options.add(cameraOptions);
        }

        public void addCaptureCallback(CompleterCallback callback) {
            callbacks.add(callback);
        }

        public CaptureConfig build() {
            return new CaptureConfig(this);
        }
    }
}
