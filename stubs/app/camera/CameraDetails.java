// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core, not served): a camera's lens facing and sensor orientation.
package app.camera;

public interface CameraDetails {
    /** The lens facing (0 front, 1 back), or null when unknown. */
    Integer getLensFacing();

    /** The sensor's rotation in degrees relative to the display rotation [relativeRotation] (a Surface.ROTATION_ value). */
    int getSensorRotationDegrees(int relativeRotation);
}
