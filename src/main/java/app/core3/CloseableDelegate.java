/*
 * Wraps an ImageFrame, forwards size, format, planes and frame info to it, and runs the registered
 * listeners after the wrapped frame closes. addListener and the copy taken in close use the same
 * lock, so listeners can be added from other threads.
 */
package app.core3;

import java.util.HashSet;
import java.util.Iterator;

public abstract class CloseableDelegate implements ImageFrame {
    public final ImageFrame delegate;
    public final Object lock = new Object();
    /**
     * A set, so a listener registered twice still runs once per close, in no fixed order.
     */
    public final HashSet listeners = new HashSet();

    public CloseableDelegate(ImageFrame imageFrame) {
        this.delegate = imageFrame;
    }

    public final void addListener(CloseListener closeListener) {
        synchronized (this.lock) {
            this.listeners.add(closeListener);
        }
    }

    @Override // app.core3.ImageFrame
    public int getWidth() {
        return this.delegate.getWidth();
    }

    @Override // app.core3.ImageFrame, java.lang.AutoCloseable
    public void close() {
        // The wrapped frame closes before any listener runs, so listeners see it already closed.
        this.delegate.close();
        HashSet hashSet = new HashSet();
        // Listeners are copied under the lock and called outside it, so a listener that calls
        // addListener does not disturb this loop.
        synchronized (this.lock) {
            hashSet.addAll(this.listeners);
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            try {
                ((CloseListener) it.next()).onClose(this);
            } catch (Exception e) {
                // The first listener that throws stops the rest, and its exception, checked or
                // not, leaves close unchanged.
                throw sneakyThrow(e);
            }
        }
    }

    @Override // app.core3.ImageFrame
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    @Override // app.core3.ImageFrame
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override // app.core3.ImageFrame
    public final CancellationFeePolicyFormatter[] getPlanes() {
        return this.delegate.getPlanes();
    }

    @Override // app.core3.ImageFrame
    public FrameInfo getFrameInfo() {
        return this.delegate.getFrameInfo();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(e); it never
        // actually returns.
        throw (T) thrown;
    }
}
