// Stand-in for the one-field holders CameraX's camera-view and camera2 code keep their state in (not served): a single value.
package app.holders;

public class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
