// Stand-in for CameraX's camera-camera2 holder of the session opener (not served): one target object.
package app.shared;

public final class Wrapper {
    public final Object target;

    public Wrapper(Object target) {
        this.target = target;
    }
}
