package model;

import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Observable;

/**
 * An entry of a sorted item list: its id, time, lifetime and priority, whether it shows and
 * whether it stays pinned, and a stream that fires when any of these change.
 */
public interface Item {

    EntityId getId();

    long timeMillis();

    /** Time to live in milliseconds, or null while the entry does not expire. */
    Long ttl();

    long priority();

    boolean isVisible();

    boolean isPinned();

    /** Emits each time the entry changes, so that the list can sort it again. */
    Observable<Void> updates();
}
