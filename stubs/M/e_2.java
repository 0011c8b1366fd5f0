// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served): the lock its setup runs under.
package M;

public final class e_2 {
    public final Object a = new Object();
}
