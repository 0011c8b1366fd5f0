/*
 * Consumer whose mode selects one of six unrelated callbacks over the three stored objects. Modes
 * 0 and 1 move the server at a shared index to the front of the Google or OpenDNS endpoint list.
 * Mode 2 logs an error and then runs an action, and mode 3 logs the size of a loaded URL. Mode 4
 * starts a probe task tied to a screen module, and the default mode stores a clock offset when the
 * value is true. The types of owner, values and extra depend on the mode, and a mismatch fails
 * with ClassCastException.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import app.logging.Logger;
import app.payment3.Point2;
import app.reset.LogForwarder;
import app.screen.bindings.ScreenModule;
import app.support.ApiClient;
import app.ui2.ValueSupplier;
import app.util4.ClockOffset;
import app.time.TimeSyncer;
import app.cache2.PlaceService;
import app.cache2.ProbeTask;
import version.LogLevel;

public final class SuccessCallback implements Consumer {
    public final int mode;
    public final Object owner;
    public final Object values;
    public final Object extra;

    public SuccessCallback(Object owner, Object values, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.values = values;
        this.extra = extra;
    }

    private final void promoteGoogleServer(Object obj) {
        ListenerHolder listenerHolder = (ListenerHolder) this.owner;
        List list = (List) this.values;
        AtomicInteger atomicInteger = (AtomicInteger) this.extra;
        listenerHolder.getClass();
        // The emitted value is ignored. The server is looked up by value, so the list it is read
        // from may order its entries differently from ENDPOINTS.
        String server = (String) list.get(atomicInteger.get());
        ArrayList arrayList = ListenerHolder.ENDPOINTS;
        // Locking on the list makes the remove and the insert a single step for any other code
        // that also synchronises on the list.
        synchronized (arrayList) {
            int position = arrayList.indexOf(server);
            // Skips index 0, which is already first, and -1, which means the server is not in the
            // list. With [a, b, c] and c chosen, the list becomes [c, a, b].
            if (position > 0) {
                arrayList.remove(position);
                arrayList.add(0, server);
            }
        }
    }

    private final void promoteOpenDnsServer(Object obj) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.owner;
        List list = (List) this.values;
        AtomicInteger atomicInteger = (AtomicInteger) this.extra;
        listenerRegistry.getClass();
        String server = (String) list.get(atomicInteger.get());
        ArrayList arrayList = ListenerRegistry.ENDPOINTS;
        synchronized (arrayList) {
            int position = arrayList.indexOf(server);
            if (position > 0) {
                arrayList.remove(position);
                arrayList.add(0, server);
            }
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws Throwable {
        Object extra = this.extra;
        Object values = this.values;
        Object owner = this.owner;
        switch (this.mode) {
            case 0:
                promoteGoogleServer(obj);
                return;
            case 1:
                promoteOpenDnsServer(obj);
                return;
            case 2:
                Throwable th = (Throwable) obj;
                // The action runs only after logging returns, so an exception thrown by the logger
                // means the action never runs.
                LogForwarder logForwarder = new LogForwarder((ValueSupplier) ((Supplier) values), 0);
                ((Logger) owner).log(LogLevel.ERROR, th, logForwarder);
                ((Action) extra).run();
                return;
            case 3:
                // With values Config and 512 bytes, this logs "Config url loaded. Data size: 512.
                // Url: " followed by extra.
                ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) obj;
                ((ApiClient) owner).log.i(((String) values) + " url loaded. Data size: " + byteArrayOutputStream.size() + ". Url: " + ((String) extra));
                return;
            case 4:
                List list = (List) obj;
                ScreenModule screenModule = (ScreenModule) owner;
                PlaceService placeService = screenModule.router;
                // With no scheduler, the task runs on the subscribing thread before subscribe
                // returns. The disposable is kept in the module's set.
                Disposable disposable = Completable.fromAction(new ProbeTask(placeService, (Point2) values, (Float) extra, list)).subscribe();
                screenModule.disposables.add(disposable);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ClockOffset clockOffset = (ClockOffset) owner;
                clockOffset.getClass();
                // A false value leaves the previous offset unchanged.
                if (bool.booleanValue()) {
                    long referenceTime = ((Long) ((Supplier) values).get()).longValue();
                    TimeSyncer timeSyncer = (TimeSyncer) extra;
                    // For example, a local time of 1,000,000 ms, a synced offset of 500 and a
                    // reference of 900,000 give an offset of 100,500.
                    long currentTimeMillis = System.currentTimeMillis();
                    synchronized (timeSyncer) {
                        // The synced offset is used only after a sync has completed, meaning
                        // rangeMin is no later than rangeMax; otherwise this throws.
                        if (timeSyncer.rangeMin <= timeSyncer.rangeMax) {
                            currentTimeMillis += timeSyncer.offset();
                        } else {
                            throw new RuntimeException("TimeSyncer is not initialized");
                        }
                    }
                    clockOffset.offset = currentTimeMillis - referenceTime;
                    return;
                }
                return;
        }
    }
}
