/*
 * Returns one device id per install. It uses the value in memory, else the one stored in
 * SharedPreferences, else a new random UUID with its dashes removed (32 hex characters), which is
 * saved for later calls.
 */
package device;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

public final class DeviceInfo {
    private static final String KEY = "device_id";
    private static String deviceId;

    private DeviceInfo() {
    }

    public static synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            SPUtils sp = SPUtils.getInstance();
            deviceId = sp.getString(KEY);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.put(KEY, deviceId);
            }
        }
        return deviceId;
    }
}
