/*
 * Converts a point in sensor coordinates into 0..1 coordinates that account for the display
 * rotation, and mirrors it for lens facing 0. The rotation comes from the camera details for the
 * display's current rotation and falls back to 0 on any exception.
 */
package app.core3;

import android.graphics.PointF;
import android.view.Display;

import app.camera.CameraDetails;

public final class SensorPointMapper extends ResponseBuffer {
    public final float sensorWidth;
    public final float sensorHeight;
    public final Display target;
    public final CameraDetails view;

    public SensorPointMapper(Display display, CameraDetails cameraDetails, float sensorWidth, float sensorHeight) {
        this.sensorWidth = sensorWidth;
        this.sensorHeight = sensorHeight;
        this.target = display;
        this.view = cameraDetails;
    }

    @Override // app.core3.ResponseBuffer
    public final PointF mapPoint(float x, float y) {
        int rotation;
        // The instanceof test also gives null when view is null; the rotation call below then
        // throws, so rotation falls back to 0.
        Integer lensFacing = this.view instanceof CameraDetails ? this.view.getLensFacing() : null;
        // Lens facing 0 mirrors the point horizontally.
        boolean mirrored = lensFacing != null && lensFacing.intValue() == 0;
        try {
            rotation = this.view.getSensorRotationDegrees(this.target.getRotation());
            if (mirrored) {
                // Mirroring reverses the turn direction, so 90 becomes 270 and 0 stays 0.
                rotation = (360 - rotation) % 360;
            }
        } catch (Exception e) {
            rotation = 0;
        }
        float height = this.sensorHeight;
        float width = this.sensorWidth;
        // Quarter turns swap width with height and x with y. With a 640x480 sensor, rotation 90
        // and point (100, 50), this gives x 50, y 100, width 480 and height 640. Then y = 640 -
        // 100 = 540, so the result is about (0.104, 0.844).
        if (rotation == 90 || rotation == 270) {
            height = this.sensorWidth;
            width = this.sensorHeight;
            float oldX = x;
            x = y;
            y = oldX;
        }
        // Any other rotation, including 0, leaves the point as it is before it is normalized.
        switch (rotation) {
            case 90:
                y = height - y;
                break;
            case 180:
                y = height - y;
                x = width - x;
                break;
            case 270:
                x = width - x;
                break;
        }
        if (mirrored) {
            x = width - x;
        }
        return new PointF(x / width, y / height);
    }
}
