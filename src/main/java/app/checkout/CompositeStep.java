package app.checkout;

import app.logging.Logger;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.StopActionEvent;
import app.reset.SharedInstance;
import app.presenter.state.VisibilityInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.function.Supplier;

import ui.stops.StopController;

/**
 * Two roles, by the callers that build it.
 * <p>
 * The stop editor's pickup-then-destination step: it holds both child steps and passes every
 * StopController call to the one that is current; a child that completes calls {@link #advance()},
 * which moves from the pickup to the destination and, after the destination, runs onFinished.
 * <p>
 * A presenter's dialog controller: the dialog waiting for the user's choice (pendingDialog), the
 * suppliers of the attached view, and the dispatcher told of the choice.
 */
public final class CompositeStep implements StopController {
    // The stop editor's role.
    public CompositeDisposable disposables;
    public Runnable onFinished;
    public Object viewActions;
    public Object orderStream;
    public StopController pickupStep;
    public StopController destinationStep;
    public StopController currentStep;
    /** The same step under the names the stop-form updater uses. */
    public Object activeStop;
    public Object pickupStop;
    public Object destinationStop;

    // The dialog controller's role.
    public Object logger;
    public String tag;
    /** Supplies the view attached at the moment, or null. */
    public Object viewSource;
    /** Supplies whether a view is attached. */
    public Object hasView;
    public Object pendingDialog;
    public Object dispatcher;
    /** Shows a pending dialog again on a new view: takes the dialog's id, returns the dialog. */
    public Object needsDisplayCallback;
    /** The region the device is set to now (its locale), as the add-card screen reads it for the postal-code label. */
    public final app.provider.LocaleSource regionProvider = new app.provider.LocaleSource();
    public Object owner;
    public Object serverAddress;

    public CompositeStep() {
    }

    /**
     * A child step completed: the pickup hands over to the destination, which then gets its
     * activation; a completed destination ends the whole step.
     */
    public void advance() {
        // A child reports each change of its state (the region's rules too): only a complete step moves on.
        if (!((ui.stops.StopPresenterBase) currentStep).isComplete()) {
            return;
        }
        if (currentStep == pickupStep && destinationStep != null) {
            currentStep = destinationStep;
            // The fields as the editor shows a destination step (the pickup's field hidden, the
            // destination's open), and the destination's signal, as the editor's start gives them;
            // the pickup's field shows the pickup taken (its poster, run after the route changed,
            // reads the step moved on by then).
            java.util.function.Consumer actions = (java.util.function.Consumer) viewActions;
            actions.accept(new StopActionEvent(PickupDestinationState.SET_PICKUP_STATE, destinationStep.getDefaultState()));
            actions.accept(new StopActionEvent(PickupDestinationState.SET_PICKUP_VALUE, ((ui.stops.StopPresenterBase) pickupStep).route.getPoint(0)));
            actions.accept(new StopActionEvent(PickupDestinationState.SET_DESTINATION_STATE, destinationStep.getEditState()));
            ((ui.stops.DestinationStopModel) destinationStep).destinationEvents.onNext(SharedInstance.INSTANCE);
            destinationStep.onActivated();
        } else if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Sends the current step its activation again, e.g. after the stops changed; the pickup's
     * activation reports no completion, so a pickup complete by now (its address lookup ended)
     * hands over to the destination here.
     */
    public void refresh() {
        if (currentStep != null) {
            currentStep.onActivated();
            if (currentStep == pickupStep) {
                advance();
            }
        }
    }

    /**
     * With a view attached again, a dialog that still waits for a choice but lost its view is
     * shown once more through the display callback.
     */
    public void restorePendingDialog() {
        PendingDialog pending = (PendingDialog) pendingDialog;
        if (pending == null || pending.dialog != null || needsDisplayCallback == null) {
            return;
        }
        if (hasView != null && !Boolean.TRUE.equals(((Supplier) hasView).get())) {
            return;
        }
        if (logger != null) {
            ((Logger) logger).info("restorePendingDialog " + pending.id);
        }
        try {
            pending.dialog = ((Function) needsDisplayCallback).apply(pending.id);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /** Both child steps subscribe, each to its own stop; a changed route point activates the current step again. */
    @Override
    public void bindStreams() {
        pickupStep.bindStreams();
        destinationStep.bindStreams();
        disposables.add(((app.availability.OrderStreamController) orderStream).driverSelectedEvents.subscribe(new ui.stops.FormStateUpdater(this, 0)));
    }

    @Override
    public void release() {
        pickupStep.release();
        destinationStep.release();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public VisibilityInfo getDefaultState() {
        return currentStep.getDefaultState();
    }

    @Override
    public void onActivated() {
        currentStep.onActivated();
    }

    @Override
    public int getSelectedIndex() {
        return currentStep.getSelectedIndex();
    }

    @Override
    public PickupDestinationState getActionType() {
        return currentStep.getActionType();
    }

    /** Each child keeps the actions of its own stop, so the two streams are merged. */
    @Override
    public Observable transformActions(Observable observable) {
        return Observable.merge(pickupStep.transformActions(observable), destinationStep.transformActions(observable));
    }

    @Override
    public Observable transformEvents(Observable observable) {
        return Observable.merge(pickupStep.transformEvents(observable), destinationStep.transformEvents(observable));
    }

    @Override
    public VisibilityInfo getEditState() {
        return currentStep.getEditState();
    }
}
