// Stands in for CameraX's Camera2ImplConfig: capture options keyed by Camera2 CaptureRequest keys.
package options;

import android.hardware.camera2.CaptureRequest;

import config.OptionsBundle;

public final class CameraOptions {
    public final OptionsBundle bundle;

    public CameraOptions(OptionsBundle bundle) {
        this.bundle = bundle;
    }

    /** The option id under which a CaptureRequest key's value is stored. */
    public static Object captureRequestOption(CaptureRequest.Key<?> key) {
        return "camera2.captureRequest.option." + key.getName();
    }

    public Object getCaptureRequestOption(CaptureRequest.Key<?> key) {
        return bundle.retrieve(captureRequestOption(key));
    }
}
