// Stand-in for CameraX's FocusMeteringAction (androidx.camera:camera-core, not served): the points to focus and meter on, and when the action auto-cancels.
package app.camera;

public class MeteringPoint {
    public final long autoCancelDurationMillis;

    public MeteringPoint(long autoCancelDurationMillis) {
        this.autoCancelDurationMillis = autoCancelDurationMillis;
    }
}
