package app.delivery;

import app.core3.CloseListener;
import app.core3.ImageFrame;
import app.dispatch3.ImageReaderProxy;
import app.dispatch3.OnImageAvailableListener;

/**
 * The listeners a CheckoutSession puts on its reader and its images: with a listener it passes the
 * reader's "image available" on with the session as the reader; without one it is told when an
 * image the session handed out is closed, and the session closes once it was cancelled and no
 * image is out.
 */
public final class SessionImageListener implements CloseListener, OnImageAvailableListener {
    public final CheckoutSession session;
    public final OnImageAvailableListener listener;

    public SessionImageListener(CheckoutSession session) {
        this(session, null);
    }

    public SessionImageListener(CheckoutSession session, OnImageAvailableListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override // app.dispatch3.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy reader) {
        this.listener.onImageAvailable(this.session);
    }

    @Override // app.core3.CloseListener
    public void onClose(ImageFrame image) {
        CheckoutSession session = this.session;
        synchronized (session.lock) {
            session.count--;
            if (session.flag && session.count == 0) {
                session.close();
            }
        }
    }
}
