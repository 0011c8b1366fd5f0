// Stand-in for CameraX's androidx.camera.core.impl.Config.Option (camera-core, not served): an option's id and value type.
package app.dispatch3;

public final class ConfigOption {
    public final String id;
    public final Class<?> valueClass;

    private ConfigOption(String id, Class<?> valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }

    public static ConfigOption create(String id, Class<?> valueClass) {
        return new ConfigOption(id, valueClass);
    }

    @Override
    public String toString() {
        return id;
    }
}
