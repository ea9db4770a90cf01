// Stands in for CameraX's Camera2ImplConfig.
package options;

import android.hardware.camera2.CaptureRequest;

import config.OptionsBundle;

public final class CameraOptions {
    public final OptionsBundle bundle;

    public CameraOptions(OptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static Object captureRequestOption(CaptureRequest.Key<?> key) {
        return "camera2.captureRequest.option." + key.getName();
    }

    public Object getCaptureRequestOption(CaptureRequest.Key<?> key) {
        return bundle.retrieve(captureRequestOption(key));
    }
}
