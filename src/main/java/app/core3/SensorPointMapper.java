package app.core3;

import android.graphics.PointF;
import android.view.Display;

import app.camera.CameraDetails;

/**
 * Maps a point in sensor coordinates to a 0..1 position, allowing for display rotation and lens
 * facing.
 */
public final class SensorPointMapper extends ResponseBuffer {
    public final float sensorWidth;
    public final float sensorHeight;
    public final Display target;
    public final CameraDetails view;

    public SensorPointMapper(Display display, CameraDetails cameraDetails, float f, float f2) {
        this.sensorWidth = f;
        this.sensorHeight = f2;
        this.target = display;
        this.view = cameraDetails;
    }

    @Override // app.core3.ResponseBuffer
    public final PointF mapPoint(float f, float f2) {
        int i;
        // The instanceof test doubles as a null check, so a null view gives null facing.
        Integer valueOf = this.view instanceof CameraDetails ? this.view.getLensFacing() : null;
        // Lens facing 0 mirrors the point horizontally.
        boolean z = valueOf != null && valueOf.intValue() == 0;
        try {
            // Any failure, including a null view, falls back to rotation 0.
            i = this.view.getSensorRotationDegrees(this.target.getRotation());
            if (z) {
                // A mirrored lens reverses the turn direction, e.g. 90 becomes 270, and 0 stays 0.
                i = (360 - i) % 360;
            }
        } catch (Exception e) {
            i = 0;
        }
        float f3 = this.sensorHeight;
        float f4 = this.sensorWidth;
        // On quarter turns, width with height and x with y swap before flipping.
        if (i == 90 || i == 270) {
            f3 = this.sensorWidth;
            f4 = this.sensorHeight;
            float f5 = f;
            f = f2;
            f2 = f5;
        }
        switch (i) {
            case 90:
                f2 = f3 - f2;
                break;
            case 180:
                f2 = f3 - f2;
                f = f4 - f;
                break;
            case 270:
                f = f4 - f;
                break;
        }
        if (z) {
            f = f4 - f;
        }
        // Normalizes by size, e.g. x 320 on a width of 640 gives 0.5.
        return new PointF(f / f4, f2 / f3);
    }
}
