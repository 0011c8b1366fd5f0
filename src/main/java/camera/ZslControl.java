// Stand-in for CameraX's ZslControlImpl (camera-camera2 internals, not served): keeps the latest camera frames for zero-shutter-lag capture.
package camera;

import app.core3.ImageFrame;

import java.util.ArrayDeque;

public class ZslControl {
    public final RingBuffer imageSink;

    public ZslControl(int capacity) {
        this.imageSink = new RingBuffer(capacity);
    }

    /** Holds at most capacity frames; a new frame past that closes and drops the oldest. */
    public static final class RingBuffer {
        private final int capacity;
        private final ArrayDeque<ImageFrame> frames = new ArrayDeque<>();

        public RingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void submit(ImageFrame frame) {
            if (frames.size() >= capacity) {
                frames.removeFirst().close();
            }
            frames.addLast(frame);
        }

        public synchronized ImageFrame takeLatest() {
            return frames.pollLast();
        }
    }
}
