/*
 * Plays two unrelated roles chosen by constructor and by which methods are called. Built around an
 * ImageReaderProxy, it forwards each reader method to that delegate under the lock monitor. Every
 * image it hands out is counted and wrapped in a SingleCloseFrame that carries the session's close
 * listener. cancel detaches the listener and closes the reader and its surface only when the count
 * is zero. Built empty, parseUrl fills the fields from a delivery link and its query parameters.
 * build reads the same fields as the parts of a Play services RegistrationMethods.
 */
package app.delivery;

import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.tasks.FlatMapHandler;
import app.util4.CollectionUtils;

import app.core3.CloseableDelegate;
import app.core3.CloseListener;
import app.core3.SingleCloseFrame;
import app.core3.ImageFrame;

import app.dispatch3.OnImageAvailableListener;
import app.dispatch3.ImageReaderProxy;

import android.view.Surface;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.RemoteCall;

import app.parcel.Preconditions;

import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.net.QueryParams;

// The fields serve different roles depending on which constructor was used.
public final class CheckoutSession implements ImageReaderProxy {
    /**
     * Without an argument lock holds a Logger; with a delegate it holds the monitor for every
     * call passed to that delegate.
     */
    public Object lock;
    /**
     * With a delegate, the number of frames handed out, starting at 0. After parseUrl, 2 for a GET
     * method and 1 otherwise. In build, the method key.
     */
    public int count;
    /**
     * Set by cancel. Holds externalBrowser after parseUrl. Read by build as the auto-resolve
     * setting.
     */
    public boolean flag;
    /**
     * The wrapped ImageReaderProxy, or the link without its query after parseUrl, or the
     * unregister RemoteCall for build.
     */
    public Object delegate;
    /**
     * The delegate's surface, released by close. After parseUrl, the company id. For build, the
     * ListenerHolder.
     */
    public Object target;
    /**
     * The SessionImageListener attached to each frame, the location after parseUrl, or the Feature
     * array for build.
     */
    public Object extra;
    /** The delivery order's company id, as parseUrl sets it (the same value as target). */
    public Object company;
    /** The delivery order's point (a Location2), as parseUrl sets it (the same value as extra). */
    public Object listener;

    /**
     * lock is a Logger here because parseUrl's error path casts it to one. count starts at 1, the
     * non-GET default.
     */
    public CheckoutSession() {
        this.lock = Logger.getLogger(CheckoutSession.class);
        this.count = 1;
    }

    /**
     * All pass-through getters hold the lock, so they cannot interleave with acquire, cancel or
     * close on the same reader.
     */
    @Override // app.dispatch3.ImageReaderProxy
    public final int getMaxImages() {
        int value;
        synchronized (this.lock) {
            value = ((ImageReaderProxy) this.delegate).getMaxImages();
        }
        return value;
    }

    @Override // app.dispatch3.ImageReaderProxy
    public final void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        // The caller's listener is not given to the delegate directly; it is first wrapped
        // together with this session.
        synchronized (this.lock) {
            ((ImageReaderProxy) this.delegate).setOnImageAvailableListener(new SessionImageListener(this, listener), executor);
        }
    }

    /**
     * Returns null without counting when the delegate has no image.
     */
    @Override // app.dispatch3.ImageReaderProxy
    public final ImageFrame acquireLatestImage() {
        CloseableDelegate result;
        synchronized (this.lock) {
            ImageFrame image = ((ImageReaderProxy) this.delegate).acquireLatestImage();
            result = null;
            if (image != null) {
                // Counted under the lock, so two acquires starting from 0 leave count at 2 before
                // cancel checks it.
                this.count++;
                result = new SingleCloseFrame(image);
                // Every frame shares the one listener created in the delegate constructor.
                result.addListener((CloseListener) this.extra);
            }
        }
        return result;
    }

    @Override // app.dispatch3.ImageReaderProxy
    public final Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            surface = ((ImageReaderProxy) this.delegate).getSurface();
        }
        return surface;
    }

    /**
     * Reads lock, delegate and target as the register call, unregister call and holder, so these
     * must have been assigned directly rather than through a constructor.
     */
    public final RegistrationMethods build() {
        Preconditions.checkArgument("Must set register function", ((RemoteCall) this.lock) != null);
        Preconditions.checkArgument("Must set unregister function", ((RemoteCall) this.delegate) != null);
        Preconditions.checkArgument("Must set holder", ((ListenerHolder) this.target) != null);
        // The holder check runs before this call, which dereferences target.
        ListenerHolder.ListenerKey key = ((ListenerHolder) this.target).getListenerKey();
        Preconditions.checkNotNull(key, "Key must not be null");
        // extra supplies the features, flag the auto-resolve setting and count the method key.
        return RegistrationMethods.builder().register((RemoteCall) this.lock).unregister((RemoteCall) this.delegate).withHolder((ListenerHolder) this.target).setFeatures((Feature[]) this.extra).setAutoResolveMissingFeatures(this.flag).setMethodKey(this.count).build();
    }

    @Override // app.dispatch3.ImageReaderProxy
    public final int getHeight() {
        int value;
        synchronized (this.lock) {
            value = ((ImageReaderProxy) this.delegate).getHeight();
        }
        return value;
    }

    /**
     * Frees the surface captured at construction before closing the reader.
     */
    @Override // app.dispatch3.ImageReaderProxy
    public final void close() {
        synchronized (this.lock) {
            Surface surface = (Surface) this.target;
            // A delegate that gave no surface leaves target null, so only the reader is closed.
            if (surface != null) {
                surface.release();
            }
            ((ImageReaderProxy) this.delegate).close();
        }
    }

    /**
     * Marks the session cancelled and stops new image callbacks.
     */
    public final void cancel() {
        synchronized (this.lock) {
            this.flag = true;
            ((ImageReaderProxy) this.delegate).clearOnImageAvailableListener();
            // The reader closes here only when no frames are counted. With count above zero it
            // stays open after this call.
            if (this.count == 0) {
                close();
            }
        }
    }

    /**
     * Same path as acquireLatestImage: a null image is not counted, and a non-null one is counted
     * and wrapped.
     */
    @Override // app.dispatch3.ImageReaderProxy
    public final ImageFrame acquireNextImage() {
        CloseableDelegate result;
        synchronized (this.lock) {
            ImageFrame image = ((ImageReaderProxy) this.delegate).acquireNextImage();
            result = null;
            if (image != null) {
                this.count++;
                result = new SingleCloseFrame(image);
                result.addListener((CloseListener) this.extra);
            }
        }
        return result;
    }

    @Override // app.dispatch3.ImageReaderProxy
    public final int getWidth() {
        int value;
        synchronized (this.lock) {
            value = ((ImageReaderProxy) this.delegate).getWidth();
        }
        return value;
    }

    @Override // app.dispatch3.ImageReaderProxy
    public final int getImageFormat() {
        int value;
        synchronized (this.lock) {
            value = ((ImageReaderProxy) this.delegate).getImageFormat();
        }
        return value;
    }

    /**
     * Removes the delegate's listener under the lock without touching the cancel flag.
     */
    @Override // app.dispatch3.ImageReaderProxy
    public final void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            ((ImageReaderProxy) this.delegate).clearOnImageAvailableListener();
        }
    }

    /**
     * Needs the no-arg constructor, since the error path logs through lock as a Logger.
     */
    public final void parseUrl(Location2 location, String uri, EntityId entityId) {
        this.extra = location;
        this.listener = location;
        int queryStart;
        String str;
        // An empty link, or one with no '?', is stored unchanged. For "/pay?method=get", delegate
        // becomes "/pay".
        if (CollectionUtils.isNotEmpty(uri) && (queryStart = uri.indexOf("?")) >= 0) {
            str = uri.substring(0, queryStart);
        } else {
            str = uri;
        }
        this.delegate = str;
        try {
            // QueryParams.parse reads the whole link, query included.
            HashMap params = QueryParams.parse(uri);
            String externalBrowser = (String) params.get("externalBrowser");
            if (CollectionUtils.isNotEmpty(externalBrowser)) {
                // The match ignores case, so "TRUE" gives true. Any other value gives false.
                this.flag = Objects.equals(externalBrowser.toLowerCase(), "true");
            } else {
                this.flag = false;
            }
            String method = (String) params.get("method");
            // "get" in any case gives 2. A missing or other method gives 1.
            if (CollectionUtils.isNotEmpty(method) && Objects.equals(method.toUpperCase(), "GET")) {
                this.count = 2;
            } else {
                this.count = 1;
            }
            EntityId companyId = EntityId.parse((String) params.get("companyId"));
            // When no companyId parses to an EntityId, the entityId argument is used instead.
            this.target = companyId != null ? companyId : entityId;
            this.company = this.target;
        } catch (UnsupportedEncodingException e) {
            ((Logger) this.lock).error("Error on encode delivery parameters.", e);
            // On an encoding failure, flag and count fall back to false and 1, and target and
            // company keep their old values.
            this.flag = false;
            this.count = 1;
        }
    }

    /**
     * Every field keeps its Java default: null references, count 0 and flag false.
     */
    public CheckoutSession(int kind) {
    }

    /**
     * count starts at 0, so cancel before any acquire closes at once.
     */
    public CheckoutSession(ImageReaderProxy delegate) {
        this.lock = new Object();
        this.count = 0;
        this.flag = false;
        // One listener bound to this session, reused on every frame.
        this.extra = new SessionImageListener(this);
        this.delegate = delegate;
        // The surface is read once, outside the lock, so close can release it later.
        this.target = delegate.getSurface();
    }
}
