// Stand-in for CameraX's androidx.camera.core.impl.OptionsBundle (camera-core, not served): a read-only snapshot of a config's options.
package app.dispatch3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FrozenConfig implements ConfigSource {
    private final Map<ConfigOption, Object> options;

    private FrozenConfig(Map<ConfigOption, Object> options) {
        this.options = options;
    }

    /** A snapshot of [config]'s options as they stand now; later puts to [config] don't show. */
    public static FrozenConfig from(MutableConfig config) {
        return new FrozenConfig(Collections.unmodifiableMap(new LinkedHashMap<>(config.options)));
    }

    @Override
    public Object get(ConfigOption option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }
}
