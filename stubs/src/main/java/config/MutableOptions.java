// Stands in for CameraX's MutableOptionsBundle.
package config;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions {
    final Map<Object, Object> options = new HashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(Object option, Object value) {
        options.put(option, value);
    }
}
