// Stands in for CameraX's OptionsBundle.
package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class OptionsBundle {
    private final Map<Object, Object> options;

    private OptionsBundle(Map<Object, Object> options) {
        this.options = Collections.unmodifiableMap(new HashMap<>(options));
    }

    public static OptionsBundle from(MutableOptions options) {
        return new OptionsBundle(options.options);
    }

    public Object retrieve(Object option) {
        // Absent options give null, unlike CameraX, which throws IllegalArgumentException.
        return options.get(option);
    }
}
