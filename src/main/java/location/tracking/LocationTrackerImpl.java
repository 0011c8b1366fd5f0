/*
 * Decorates another LocationTracker by registering itself as that tracker's consumer. It buffers
 * incoming locations until warmedUp is set, then stamps each later location with a wall time and
 * forwards it to the outer consumer. Starting also subscribes once to the TimeSyncer updates, and
 * stopping disposes that subscription and clears the buffer.
 */
package location.tracking;

import app.logging.Logger;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedList;
import java.util.function.Supplier;

import app.provider.CoreProviderFactory;

import app.payment3.Location2;

import app.update.DispatchConsumer;

import app.time.TimeSyncer;

public final class LocationTrackerImpl implements LocationTracker, LocationConsumer {

    public final Logger log = Logger.forClass(LocationTrackerImpl.class);
    /**
     * Holds at most 1000 entries; the oldest is dropped on overflow.
     */
    public final LinkedList<Location2> warmUpLocations;
    public final TimeSyncer source;
    public final Supplier elapsedClock;
    public final LocationTracker tracker;
    public LocationConsumer consumer;
    public Disposable subscription;
    /**
     * Added to elapsedRealtime to give location.time: an offset of 1000 and an elapsedRealtime of
     * 500 give a time of 1500.
     */
    public long timeOffset;
    public boolean warmedUp;
    public boolean overflowLogged;
    public boolean wrongLocationLogged;

    public LocationTrackerImpl(LocationTracker tracker, TimeSyncer source, CoreProviderFactory clock) {
        this.tracker = tracker;
        this.source = source;
        this.elapsedClock = clock;
        this.warmUpLocations = new LinkedList<>();
    }

    @Override
    public void setTracking(boolean isFirstTrack) {
        // The guard keeps repeated start calls from stacking subscriptions, and stopTracking nulls
        // it so the next start subscribes again.
        if(subscription == null) {
            subscription = source.updates.subscribe(new DispatchConsumer(this, 4));
        }
        tracker.setTracking(isFirstTrack);
    }

    @Override
    public void stopTracking() {
        tracker.stopTracking();
        warmUpLocations.clear();
        if(subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void setConsumer(LocationConsumer consumer) {
        this.consumer = consumer;
        if(consumer != null) {
            // Registering this object rather than the caller routes fixes through onLocation; a
            // null consumer unhooks the inner tracker too.
            tracker.setConsumer(this);
        } else {
            tracker.setConsumer(null);
        }
    }

    @Override
    public void onLocation(Location2 location) {
        if(warmedUp) {
            Long elapsedNow = (Long) elapsedClock.get();
            // Rejects fixes stamped before zero or later than now on the elapsed clock, and the
            // supplier must return a non-null Long. Only the first rejection logs a warning; later
            // ones log at debug level.
            if (location.elapsedRealtime < 0 || location.elapsedRealtime > elapsedNow) {
                if(!wrongLocationLogged) {
                    wrongLocationLogged = true;
                    log.warn("Wrong location have been received!!!! elapsedNow = " + elapsedNow + "; " + location);
                } else {
                    log.debug("Wrong location have been received!!!! elapsedNow = " + elapsedNow + "; " + location);
                }
                return;
            }
            location.time = timeOffset + location.elapsedRealtime;
            // This runs only after warm-up, so consumer must already be set by then.
            consumer.onLocation(location);
        } else {
            warmUpLocations.add(location);
            if(warmUpLocations.size() > 1000) {
                warmUpLocations.removeFirst();
                if(!overflowLogged) {
                    overflowLogged = true;
                    log.warn("WarmUpLocations Overflow.");
                }
            }
        }
    }

}
