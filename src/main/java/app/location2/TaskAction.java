/*
 * Runs one reset or notify step on target, chosen by kind, and target must be the type that kind
 * casts to or run() throws ClassCastException. Kinds 0 to 4 clear a deque, clear saved global
 * places, reset a filter, push SharedInstance into a repository's subject, or drop a cached
 * result. Any other kind posts the tracker's last known location to its sender.
 */
package app.location2;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Deque;

import app.instrument.OrderRepository;
import app.location3.LocationRepository;
import app.logging.Logger;
import app.messaging.queue.MessageSender;
import app.messaging.queue.NoOpSendItem;
import app.payment3.Location2;
import app.payment3.LocationNotification;
import app.reset.SharedInstance;
import app.screen.bindings.CollectionFilter;
import app.session.SessionHolder;
import app.trips.Session;
import common.CacheEntry;
import location.TrackerState;
import version.LogLevel;

public final class TaskAction implements Action {

    public final int kind;
    public final Object target;

    public TaskAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Deque) target).clear();
                break;

            case 1:
                // Removes the saved places from local storage first, then empties the in-memory
                // entry, so both are cleared together.
                SessionHolder destinationHandler = (SessionHolder) target;
                CacheEntry printer = destinationHandler.session.placesCache;
                Session session = (Session) printer.owner;
                // Storage key is the profile id plus "_global_places"; it must match the key used
                // when saving.
                session.localStorage.remove(session.profileId.toString().concat("_global_places"));
                printer.loaded = false;
                printer.cached = null;
                break;

            case 2:
                ((CollectionFilter) target).reset();
                break;

            case 3:
                // The client must be a BehaviorSubject, which keeps SharedInstance.INSTANCE as its
                // latest value and replays it to later subscribers.
                OrderRepository repository = (OrderRepository) target;
                ((BehaviorSubject) repository.client).onNext(SharedInstance.INSTANCE);
                break;

            case 4:
                ((LocationRepository) target).cachedResult = null;
                break;

            // Every kind above 4 takes this branch, so target must be a TrackerState.
            default:
                TrackerState mapper = (TrackerState) target;
                // Prefer the current location, fall back to the other one
                Location2 location = (Location2) mapper.lastLocation;
                if (location == null) {
                    location = (Location2) mapper.lastRawLocation;
                }

                // With neither location set, nothing is logged or sent.
                if (location != null) {
                    Logger logger = (Logger) mapper.logger;

                    LogLevel logLevel = LogLevel.TRACE;
                    logger.log(logLevel, null, "Post location");
                    LocationNotification notification = new LocationNotification(location);

                    MessageSender msender = (Session) mapper.sender;
                    // A notification built while the sender is disconnected is dropped, not kept
                    // for later.
                    if (msender.isConnected()) {
                        msender.send(new NoOpSendItem(notification));
                    }
                }
                break;
        }
    }
}
