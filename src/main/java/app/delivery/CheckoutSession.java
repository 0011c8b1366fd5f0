package app.delivery;

import app.logging.Logger3;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.tasks.FlatMapHandler;
import app.util4.CollectionUtils;

import C.E_2;
import C.Q_2;
import C.S_2;
import C.a0_2;

import D.J_2;
import D.K_2;

import android.view.Surface;

import com.google.android.gms.common.api.internal.F_2;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.p_2;

import app.parcel.Preconditions;

import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.net.QueryParams;

// The fields serve different roles depending on which constructor was used.
public final class CheckoutSession implements K_2 {
    /**
     * Without an argument lock holds a Logger3; with a delegate it holds the monitor for every
     * call passed to that delegate.
     */
    public Object lock;
    public int count;
    public boolean flag;
    public Object delegate;
    public Object target;
    public Object extra;

    public CheckoutSession() {
        this.lock = Logger3.getLogger(CheckoutSession.class);
        this.count = 1;
    }

    @Override // D.K_2
    public final int G() {
        int value;
        synchronized (this.lock) {
            value = ((K_2) this.delegate).G();
        }
        return value;
    }

    @Override // D.K_2
    public final void N(J_2 listener, Executor executor) {
        synchronized (this.lock) {
            ((K_2) this.delegate).N(new FlatMapHandler(13, this, listener), executor);
        }
    }

    @Override // D.K_2
    public final a0_2 O() {
        E_2 result;
        synchronized (this.lock) {
            a0_2 image = ((K_2) this.delegate).O();
            result = null;
            if (image != null) {
                // Each image handed out raises count; cancel closes the session only after count
                // falls back to 0.
                this.count++;
                result = new S_2(image);
                // Attaches the listener from extra to each wrapped image so its release can be
                // tracked.
                result.a((Q_2) this.extra);
            }
        }
        return result;
    }

    @Override // D.K_2
    public final Surface a() {
        Surface surface;
        synchronized (this.lock) {
            surface = ((K_2) this.delegate).a();
        }
        return surface;
    }

    public final o_2 build() {
        // Here lock, delegate, target and extra are read as builder parts, and the checks fail
        // before any construction.
        Preconditions.checkArgument("Must set register function", ((p_2) this.lock) != null);
        Preconditions.checkArgument("Must set unregister function", ((p_2) this.delegate) != null);
        Preconditions.checkArgument("Must set holder", ((G0.g_2) this.target) != null);
        l_2 key = (l_2) ((G0.g_2) this.target).b;
        Preconditions.checkNotNull(key, "Key must not be null");
        return new o_2(new F_2(this, (G0.g_2) this.target, (d3.d_2[]) this.extra, this.flag, this.count), new o_2(this, key));
    }

    @Override // D.K_2
    public final int c() {
        int value;
        synchronized (this.lock) {
            value = ((K_2) this.delegate).c();
        }
        return value;
    }

    @Override // D.K_2
    public final void close() {
        synchronized (this.lock) {
            // target holds the delegate's surface, taken in the constructor, and is released
            // before the delegate closes.
            Surface surface = (Surface) this.target;
            if (surface != null) {
                surface.release();
            }
            ((K_2) this.delegate).close();
        }
    }

    public final void cancel() {
        synchronized (this.lock) {
            this.flag = true;
            ((K_2) this.delegate).l();
            // With images still out, closing waits until count reaches 0.
            if (this.count == 0) {
                close();
            }
        }
    }

    @Override // D.K_2
    public final a0_2 e() {
        E_2 result;
        synchronized (this.lock) {
            a0_2 image = ((K_2) this.delegate).e();
            result = null;
            if (image != null) {
                this.count++;
                result = new S_2(image);
                result.a((Q_2) this.extra);
            }
        }
        return result;
    }

    @Override // D.K_2
    public final int g() {
        int value;
        synchronized (this.lock) {
            value = ((K_2) this.delegate).g();
        }
        return value;
    }

    @Override // D.K_2
    public final int h() {
        int value;
        synchronized (this.lock) {
            value = ((K_2) this.delegate).h();
        }
        return value;
    }

    @Override // D.K_2
    public final void l() {
        synchronized (this.lock) {
            ((K_2) this.delegate).l();
        }
    }

    /**
     * The base URL goes to delegate with the query cut off; flag, count and target come from the
     * query.
     */
    public final void parseUrl(Location2 location, String uri, EntityId entityId) {
        this.extra = location;
        int queryStart;
        String str;
        // An empty uri or one with no "?" is kept whole.
        if (CollectionUtils.isNotEmpty(uri) && (queryStart = uri.indexOf("?")) >= 0) {
            str = uri.substring(0, queryStart);
        } else {
            str = uri;
        }
        this.delegate = str;
        try {
            HashMap params = QueryParams.parse(uri);
            String externalBrowser = (String) params.get("externalBrowser");
            if (CollectionUtils.isNotEmpty(externalBrowser)) {
                // Compared case-insensitively, so "TRUE" counts as true; any other value sets flag
                // false.
                this.flag = Objects.equals(externalBrowser.toLowerCase(), "true");
            } else {
                this.flag = false;
            }
            String method = (String) params.get("method");
            if (CollectionUtils.isNotEmpty(method) && Objects.equals(method.toUpperCase(), "GET")) {
                // count 2 stands for GET and 1 for any other or missing method.
                this.count = 2;
            } else {
                this.count = 1;
            }
            EntityId companyId = EntityId.parse((String) params.get("companyId"));
            // A companyId in the query takes precedence; otherwise the entityId passed in is used.
            this.target = companyId != null ? companyId : entityId;
        } catch (UnsupportedEncodingException e) {
            ((Logger3) this.lock).error("Error on encode delivery parameters.", e);
            this.flag = false;
            this.count = 1;
        }
    }

    public CheckoutSession(int kind) {
    }

    public CheckoutSession(K_2 delegate) {
        this.lock = new Object();
        this.count = 0;
        this.flag = false;
        this.extra = new Q_2(this, 1);
        this.delegate = delegate;
        // The delegate's surface is saved so close can release it.
        this.target = delegate.a();
    }
}
