package dns.url;

import app.logging.Logger3;

import app.selection.SelectionState;

import app.server.ServerUrl;

import app.ui.colors.ColorResource;

import app.util4.CollectionUtils;

import version.LogLevel;

import app.strategy.Lock2;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Function keyed by mode: 0 computes the merged url list, 1 builds a stream gated on url updates,
 * other modes promote and select urls for use.
 */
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
                AvailabilityClientFactory availabilityClientFactory = new AvailabilityClientFactory(0, list);
                // Each emission of urlsSubject is mapped with the given list, and work moves onto
                // the work scheduler.
                obj = urlManager.urlsSubject.map(availabilityClientFactory).observeOn(urlManager.workScheduler);
                break;
            default:
                UrlManager urlManager2 = this.owner;
                Lock2 lock2 = (Lock2) urlManager2.connections.lock;
                synchronized (lock2) {
                    ((SelectionState) lock2.selection).promotePending();
                    ColorResource limits = lock2.getLimits();
                    // Free slots are the pool size minus those already in use; zero or fewer means
                    // nothing new is picked.
                    int l2ItemLimit = lock2.maxSize - limits.getColor();
                    if (l2ItemLimit > 0) {
                        boolean isEnabled = ((Logger3) lock2.logger).isEnabled(LogLevel.DEBUG);
                        LinkedHashSet queued = ((SelectionState) lock2.selection).getQueued();
                        LinkedHashSet active = ((SelectionState) lock2.selection).getActive();
                        ((SelectionState) lock2.selection).getPending();
                        List list3 = lock2.pickUrls(l2ItemLimit, queued, active);
                        for (ServerUrl l2Item : (List<ServerUrl>) list3) {
                            ((SelectionState) lock2.selection).moveToActive(l2Item);
                            if (isEnabled) {
                                ((Logger3) lock2.logger).debug("Added url for using: " + l2Item.describe());
                            }
                        }
                        // Shuffled after moving to active, so only the returned order is
                        // randomised, not the activation order.
                        CollectionUtils.shuffle(list3);
                    }
                }
                // Copied into a new list after the lock is released so callers get a snapshot.
                obj = new ArrayList(((Lock2) urlManager2.connections.lock).getAllUrls());
                break;
        }
        return obj;
    }
}
