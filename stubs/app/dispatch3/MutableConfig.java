// Stand-in for CameraX's androidx.camera.core.impl.MutableOptionsBundle (camera-core, not served): options set and read by key.
package app.dispatch3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MutableConfig implements ConfigSource {
    final Map<ConfigOption, Object> options;

    private MutableConfig(Map<ConfigOption, Object> options) {
        this.options = options;
    }

    public static MutableConfig create() {
        return new MutableConfig(new LinkedHashMap<>());
    }

    /** Sets [option] to [value], replacing any earlier value. */
    public void put(ConfigOption option, Object value) {
        options.put(option, value);
    }

    @Override
    public Object get(ConfigOption option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }
}
