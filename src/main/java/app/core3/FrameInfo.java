package app.core3;

/**
 * What is known about a frame: when it was taken, in nanoseconds of the camera's clock, and the
 * tags of the capture request that took it.
 */
public interface FrameInfo {
    long getTimestamp();

    FrameTags getTags();
}
