package app.core3;

/**
 * What is known about a frame: when it was taken, in nanoseconds of the camera's clock.
 */
public interface FrameInfo {
    long getTimestamp();
}
