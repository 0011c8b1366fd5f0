package app.core3;

/**
 * An image taken from a camera or image reader: its size and format, its planes of pixel data
 * and what is known about the frame. Closing it gives its buffers back to where it came from.
 */
public interface ImageFrame extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();

    CancellationFeePolicyFormatter[] getPlanes();

    FrameInfo getFrameInfo();
}
