package app.dispatch3;

import app.checkout.flow.StreamFilter;
import app.checkout.flow.StreamValueConsumer;
import app.logging.Logger;
import app.region.RegionObservables;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * One node of the order form's stream graph. It is bound to the values and the states of the
 * nodes before it: each value it accepts, and that has changed since the last one, goes through
 * the node's handler, whose latest stream gives the node's values; its states are the states
 * before it together with the one the node reports itself (a tag like "STATE_TIMESTAMPS_OK"),
 * passed on only when the set changes.
 * <p>
 * Each node names its hooks its own way; the hooks of a kind call on down a chain, so whichever
 * one a node overrides is reached.
 */
public abstract class BaseFlow implements RegionObservables {
    public final int mode;
    public Object logger = Logger.forClass(getClass());
    /** The last value let through to the handler. */
    public Object lastValue;
    /** The last set of states passed on. */
    public Object lastSet;
    /** The node's values, as the booking screen reads them beside its states: the same as valueStream. */
    public Object source;
    /** The node's states, as the booking screen reads them: the same as stateStream. */
    public Object results;
    /** The node's values, as the nodes after it read them: the same as results. */
    public Object valueStream;
    /** The node's values, as the pickup stop reads them: the same as results. */
    public Object changes;
    /** The handled values again, under the name the booking screen's pickup-time info reads them by. */
    public Object updates;
    /** The handled values again, under the name the booking screen follows the order's cost by. */
    public Object observable;
    /** The node's states, as sets of state tags (an Observable). */
    public Object stateStream;
    /** Where the node's bindings report; the order stream's holder of its shared state. */
    public Object errorReporter;
    /** The state the node reports itself; empty while it reports none. */
    public final BehaviorSubject<Set<String>> ownState = BehaviorSubject.createDefault(Collections.emptySet());

    public BaseFlow(int mode) {
        this.mode = mode;
    }

    public final void bind(Observable values, Observable states, Object errorReporter) {
        this.errorReporter = errorReporter;
        Observable handled = values
                .filter(new StreamFilter(this, 1))
                .filter(new StreamFilter(this, 2))
                .doOnNext(new StreamValueConsumer(this, 0))
                .switchMap(value -> handle(value))
                .doOnError(new StreamValueConsumer(this, 1))
                .replay(1)
                .refCount();
        this.source = handled;
        this.valueStream = handled;
        this.changes = handled;
        this.updates = handled;
        this.observable = handled;
        Observable<Set<String>> combined = Observable.combineLatest(states, ownState, (before, own) -> {
            Set<String> all = new HashSet<>((Set<String>) before);
            all.addAll(own);
            return all;
        });
        this.stateStream = this.results = combined.filter(new StreamFilter(this, 0)).replay(1).refCount();
    }

    /** The node's states, as the order stream reads a node next to the form's value holders. */
    @Override
    public final Observable observeOrigins() {
        return (Observable) this.stateStream;
    }

    /** The node's values, as the order stream reads a node next to the form's value holders. */
    @Override
    public final Observable observeDestinations() {
        return (Observable) this.valueStream;
    }

    public final void connect(Observable values, Observable states, Object errorReporter) {
        bind(values, states, errorReporter);
    }

    /** Reports the node's own state; null clears it. */
    public final void emitState(String state) {
        ownState.onNext(state == null ? Collections.emptySet() : Collections.singleton(state));
    }

    // The handler: handle → load → createOrderStream → buildStream → refreshOrder.

    public Observable handle(Object value) {
        return load(value);
    }

    public Observable load(Object value) {
        return createOrderStream(value);
    }

    public Observable createOrderStream(Object value) {
        return buildStream(value);
    }

    public Observable buildStream(Object value) {
        return refreshOrder(value);
    }

    public Observable refreshOrder(Object value) {
        throw new IllegalStateException(getClass().getName() + " handles no values");
    }

    // Which values reach the handler: accepts → shouldReload → shouldEmit; all by default.

    public boolean accepts(Object value) {
        return shouldReload(value);
    }

    public boolean shouldReload(Object value) {
        return shouldEmit(value);
    }

    public boolean shouldEmit(Object value) {
        return true;
    }

    // Whether a value counts as new, so it reaches the handler: by default when it differs from
    // the last (a node answering true lets every value through).

    public boolean hasChanged(Object last, Object value) {
        return !Objects.equals(last, value);
    }
}
