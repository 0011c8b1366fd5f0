/*
 * Keeps one state wrapper per entity id for a session and keeps wrappers that point at each other
 * in step as messages arrive or go. setMessage creates or updates a wrapper, and dispose and
 * disposeAll mark wrappers disposed; all three pass the old and new message to updateRefs. For
 * orders, updateRefs moves the order's reference from one driver wrapper in
 * session.generalContainer to another and publishes the order to the session's status subjects.
 * For referral details it publishes to the main or secondary subject. A driver wrapper leaves its
 * map only once it is disposed and no order refers to it.
 */
package app.trips;

import app.proto3.Message2;
import app.delivery.OrderDetails;
import app.logging.Logger;
import app.messages.ClientReferral;
import app.messages.DriverSession;
import app.messages.OrderStatus;
import app.messages.UpdateOrderPassengerMessage;
import app.payment3.EntityId;
import app.state.DriverSessionState;
import app.state.ObservableIterator;
import app.state.SessionState;

import java.util.Objects;

import java.util.HashMap;
import java.util.Iterator;

public final class MessageContainer implements Iterable<SessionState> {

    public final Logger log = Logger.forClass(this.getClass());
    /**
     * 1 from the single-argument Session constructor and 2 from the typed one; with 1, new
     * wrappers start disposed, so they go as soon as their last reference is dropped.
     */
    public final int limit;
    public final HashMap<EntityId, SessionState> wrappers = new HashMap<>();

    /**
     * 0 holds driver sessions, 1 holds orders, and any other value holds referral details;
     * createWrapper and updateRefs both branch on it.
     */
    public int type;
    public Session session;

    public MessageContainer(Session session) {
        this(1);
        this.type = 0;
        this.session = session;
    }

    public MessageContainer(Session session, int type) {
        this(2);
        this.type = type;
        this.session = session;
    }

    public MessageContainer(int limit) {
        this.limit = limit;
    }

    public final SessionState createWrapper() {
        if (type == 0) {
            DriverSession driverSession = new DriverSession();
            driverSession.driver = null;
            driverSession.companyId = null;
            return new DriverSessionState(driverSession);
        }

        if (type == 1) {
            return new Order(session, null);
        }
        return new OrderDetails();
    }

    public final void dispose(EntityId objectId) {
        @SuppressWarnings("ConstantConditions")
        SessionState wrapper = wrappers.get(objectId);

        if (wrapper == null) {
            log.warn("Unable to dispose, no object with id=" + objectId + ".");
            return;
        }

        Message2 prev = wrapper.message;
        wrapper.disposed = true;
        updateRefs(wrapper, prev, null);

        // In the shown code only driver wrappers gain references, from orders naming that driver,
        // so an order or details wrapper with a nonzero count stays in the map.
        if (wrapper.refCount != 0 || !wrapper.disposed) {
            log.warn("Unable to dispose objectId=" + objectId + ", cause there are " + wrapper.refCount + " refs.");
            return; // wrapper will be removed on its last reference
        }

        // remove returns whatever was stored under the id, so a different object under the same id
        // throws.
        if (wrapper.refCount == 0 && wrapper.disposed && wrappers.remove(objectId) != wrapper) {
            throw new RuntimeException("Passed object does not match removed object.");
        }
    }

    public final void disposeAll() {
        Message2 prev;

        for (Iterator<SessionState> it = iterator(); it.hasNext(); ) {
            SessionState wrapper = it.next();
            prev = wrapper.message;

            wrapper.disposed = true;
            updateRefs(wrapper, prev, null);
        }

        // The map is cleared only after every wrapper has released its references through
        // updateRefs.
        wrappers.clear();
    }

    /**
     * Casts to the types chosen by this container's type, so the wrapper and both messages must
     * match it; a null newMsg means the wrapper is being disposed.
     */
    public final void updateRefs(SessionState sessionState, Message2 prev, Message2 newMsg) {
        SessionState sstate;

        if (type == 0) {
            DriverSessionState dstate = (DriverSessionState) sessionState;
            DriverSession prevDriver = (DriverSession) prev;
            DriverSession newDriver = (DriverSession) newMsg;

            // Driver messages refer to no other wrapper.
            return;
        } else if (type == 1) {
            Order order = (Order) sessionState;
            UpdateOrderPassengerMessage prevOrder = (UpdateOrderPassengerMessage) prev;
            UpdateOrderPassengerMessage newOrder = (UpdateOrderPassengerMessage) newMsg;

            EntityId prevDriverId = (prevOrder == null || prevOrder.driverSession == null) ? null : prevOrder.driverSession.driver.id;
            EntityId newDriverId = (newOrder == null || newOrder.driverSession == null) ? null : newOrder.driverSession.driver.id;

            // The new driver's session is stored first, so its wrapper exists before the reference
            // moves; the driver container has limit 1, so a fresh wrapper there starts disposed.
            if (newDriverId != null) {
                session.generalContainer.setMessage(newDriverId, newOrder.driverSession);
            }

            // move the order's reference from the previous driver wrapper to the new one
            MessageContainer drivers = session.generalContainer;
            sstate = order.driverState;
            // If the driver is unchanged, the counts stay as they are and the order keeps its
            // current driverState.
            if (!Objects.equals(prevDriverId, newDriverId)) {
                HashMap<EntityId, SessionState> driverWrappers = drivers.wrappers;
                // For an order moving from driver A to driver B, A's count goes from 1 to 0, so A
                // is dropped because it is disposed, and B's count goes from 0 to 1.
                if (prevDriverId != null && --sstate.refCount == 0 && sstate.disposed && driverWrappers.remove(prevDriverId) != sstate) {
                    throw new RuntimeException("Passed object does not match removed object.");
                }
                if (newDriverId != null) {
                    sstate = driverWrappers.get(newDriverId);
                    if (sstate == null) {
                        IllegalArgumentException error = new IllegalArgumentException("No object found with id="
                                + newDriverId + " in collection " + MessageContainer.class);
                        drivers.log.report(error);
                        sstate = drivers.createWrapper();
                        // Matches setMessage, so a wrapper created here also goes when its last
                        // reference is dropped.
                        if (drivers.limit == 1) {
                            sstate.disposed = true;
                        }
                        driverWrappers.put(newDriverId, sstate);
                    }
                    sstate.refCount++;
                } else {
                    sstate = null;
                }
            }
            order.driverState = (DriverSessionState) sstate;

            OrderStatus prevStatus = prevOrder == null ? null : prevOrder.order.orderStatus;
            OrderStatus newStatus = newOrder == null ? null : newOrder.order.orderStatus;

            // A null status, as on dispose, publishes to idle; a first status (the previous one
            // null) publishes to rejected and then active; later changes publish to active only.
            if (newStatus == null) {
                session.idleSubject.onNext(order);
            } else {
                if (prevStatus == null) {
                    session.rejectedSubject.onNext(order);
                }
                session.activeSubject.onNext(order);
            }

            return;
        } else {
            OrderDetails details = (OrderDetails) sessionState;
            ClientReferral prevClientReferral = (ClientReferral) prev;
            ClientReferral newClientReferral = (ClientReferral) newMsg;

            // A new referral publishes to main, and removal (null) publishes to secondary.
            if (newClientReferral != null) {
                session.mainSubject.onNext(details);
            } else {
                session.secondarySubject.onNext(details);
            }
        }
    }

    /**
     * Stores the message for the object and notifies observers.
     * Creates the wrapper if it doesn't exist in wrappers.
     * Elements for limit == 1 will be created by default with disposed == true
     *
     * @param objectId id of object
     * @param message  message
     */
    public final void setMessage(EntityId objectId, Message2 message) {
        if (message == null) {
            throw new RuntimeException("Argument message is null");
        }

        SessionState wrapper = wrappers.get(objectId);

        if (wrapper == null) {
            wrapper = createWrapper();
            if (limit == 1) { // released once its last reference is gone
                wrapper.disposed = true;
            }

            wrappers.put(objectId, wrapper);
        }

        // The old message is read before updateMessage replaces it, so updateRefs can compare the
        // old and new driver and status.
        Message2 prev = wrapper.message;

        wrapper.updateMessage(message);

        updateRefs(wrapper, prev, message);
    }

    @Override
    public final Iterator<SessionState> iterator() {
        return new ObservableIterator<>(wrappers);
    }
}
