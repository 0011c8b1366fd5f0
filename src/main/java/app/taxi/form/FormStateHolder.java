package app.taxi.form;

import app.checkout.flow.ErrorReporter;
import app.region.RegionObservables;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

import java.util.Collections;
import java.util.HashSet;

/**
 * Holds one form value and its derived state name. Each is exposed as a stream that replays its
 * latest item.
 */
public abstract class FormStateHolder implements RegionObservables {
    public final BehaviorSubject stateObservable;
    public String lastState;
    public Object value;
    public final BehaviorSubject valueSubject = BehaviorSubject.create();
    public final BehaviorSubject stateSubject = BehaviorSubject.create();
    public final ErrorReporter store;

    public FormStateHolder(ErrorReporter errorReporter) {
        this.store = errorReporter;
        this.stateObservable = this.stateSubject;
    }

    @Override // app.region.RegionObservables
    public final Observable observeOrigins() {
        return this.stateObservable;
    }

    @Override // app.region.RegionObservables
    public final Observable observeDestinations() {
        return this.valueSubject;
    }

    public boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The ErrorReporter brackets every update with beginUpdate and endUpdate, whether or not
     * anything is emitted.
     */
    public final void update(Object obj) {
        ErrorReporter errorReporter = this.store;
        errorReporter.beginUpdate(this);
        // Values and state names are emitted only when they change
        Object previous = this.value;
        // The first value is always stored and, unless null (which a subject cannot carry),
        // emitted, even if subclasses would call it equal to nothing.
        if (previous == null || !areEqual(previous, obj)) {
            this.value = obj;
            if (obj != null) {
                this.valueSubject.onNext(obj);
            }
        }
        String stateName = stateName(obj);
        if (!Objects.equals(this.lastState, stateName)) {
            this.lastState = stateName;
            // The state is sent as a one-element set so subscribers receive sets of state names.
            this.stateSubject.onNext(new HashSet(Collections.singleton(stateName)));
        }
        errorReporter.endUpdate(this);
    }

    /** Sets the field's value as an update does. */
    public final void setValue(Object obj) {
        update(obj);
    }

    /** Sets the field's value as an update does (the order screen sets the card tariffs by it). */
    public final void set(Object obj) {
        update(obj);
    }

    public abstract String stateName(Object obj);
}
