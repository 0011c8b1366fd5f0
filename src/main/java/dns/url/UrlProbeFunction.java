/*
 * Three RxJava mapping steps bound to one UrlManager, chosen by mode. Mode 0 ignores its input and
 * computes the merged url list, mode 1 turns a url list into a stream that re-emits on every
 * urlsSubject signal, and any other mode fills the pool's free slots and returns a copy of all its
 * urls.
 */
package dns.url;

import app.logging.Logger;

import app.selection.SelectionState;

import app.server.ServerUrl;

import app.ui.colors.ColorResource;

import app.util4.CollectionUtils;

import version.LogLevel;

import app.strategy.UrlPool;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class UrlProbeFunction implements Function {
    public final int mode;
    public final UrlManager owner;

    public UrlProbeFunction(UrlManager urlManager, int i) {
        this.mode = i;
        this.owner = urlManager;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                obj = this.owner.computeUrlList();
                break;
            case 1:
                UrlManager urlManager = this.owner;
                List list = (List) obj;
                urlManager.getClass();
                // Each urlsSubject signal is mapped together with this list; because the subject
                // is seeded, the first mapping happens on subscription, and results arrive on the
                // work scheduler.
                AvailabilityClientFactory availabilityClientFactory = new AvailabilityClientFactory(0, list);
                obj = urlManager.urlsSubject.map(availabilityClientFactory).observeOn(urlManager.workScheduler);
                break;
            default:
                UrlManager urlManager2 = this.owner;
                UrlPool pool = (UrlPool) urlManager2.connections.pool;
                // Runs under the pool's lock: pending urls are promoted first, then the free slots
                // are max size minus the pool's current count, e.g. 5 and 3 leave 2 slots.
                synchronized (pool) {
                    ((SelectionState) pool.selection).promotePending();
                    ColorResource limits = pool.getLimits();
                    int freeSlots = pool.maxSize - limits.getColor();
                    if (freeSlots > 0) {
                        boolean isEnabled = ((Logger) pool.logger).isEnabled(LogLevel.DEBUG);
                        LinkedHashSet queued = ((SelectionState) pool.selection).getQueued();
                        LinkedHashSet active = ((SelectionState) pool.selection).getActive();
                        ((SelectionState) pool.selection).getPending();
                        // Asks the pool for freeSlots urls from the queued and active sets; each
                        // pick moves to active, with a debug line only when debug logging is on.
                        List picked = pool.pickUrls(freeSlots, queued, active);
                        for (ServerUrl url : (List<ServerUrl>) picked) {
                            ((SelectionState) pool.selection).moveToActive(url);
                            if (isEnabled) {
                                ((Logger) pool.logger).debug("Added url for using: " + url.describe());
                            }
                        }
                        CollectionUtils.shuffle(picked);
                    }
                }
                // A fresh ArrayList taken after the lock is released, so callers can change it
                // without touching the pool.
                obj = new ArrayList(((UrlPool) urlManager2.connections.pool).getAllUrls());
                break;
        }
        return obj;
    }
}
