package app.core3;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A frame whose close reaches the wrapped frame and the listeners only once; later closes do
 * nothing.
 */
public final class SingleCloseFrame extends CloseableDelegate {
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public SingleCloseFrame(ImageFrame imageFrame) {
        super(imageFrame);
    }

    @Override // app.core3.CloseableDelegate
    public void close() {
        if (!this.closed.getAndSet(true)) {
            super.close();
        }
    }
}
