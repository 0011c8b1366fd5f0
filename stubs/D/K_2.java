// Stand-in for CameraX's ImageReaderProxy (androidx.camera:camera-core internals, not served): a source of camera images.
package D;

public interface K_2 {
}
