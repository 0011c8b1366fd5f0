// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (androidx.camera:camera-core internals, not served): told when a reader has an image.
package D;

public interface J_2 {
    void l(K_2 reader);
}
