package app.core3;

import java.nio.ByteBuffer;

/**
 * One plane of an image frame: its pixel bytes and how they are laid out.
 */
public interface CancellationFeePolicyFormatter {
    ByteBuffer getBuffer();

    int getRowStride();

    int getPixelStride();
}
