// Stand-in for CameraX's androidx.camera.core.impl.Config (camera-core, not served): options read by key.
package app.dispatch3;

public interface ConfigSource {
    /** The value set for [option]; throws IllegalArgumentException when it was never set. */
    Object get(ConfigOption option);
}
