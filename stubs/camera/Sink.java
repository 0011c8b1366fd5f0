// Stand-in for the CameraX state observable a LiveData observer forwards to (LiveDataObservable's value setter; camera-core internals, not served).
package camera;

public interface Sink {
    /** Takes the next value the observed LiveData emitted. */
    void push(Object value);
}
