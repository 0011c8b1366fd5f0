/*
 * Shows one dialog request at a time through an ActionDialogController view and publishes what
 * becomes of it. pendingRequest holds the current request, and each change runs a kind-0
 * DialogEventConsumer that queues the show on animationQueue. The controller's two callbacks
 * report results and finished animations back through kinds 1 and 2. showRequest dismisses any
 * pending request before storing the new one, and dismissCurrent routes a dismissal through the
 * same queue whenever a request is pending.
 */
package app.eta;

import app.runnables.Action2;

import node.ViewNode;

import app.dialog.input.ActionDialogController;

import app.cards.CardFormatter;

import app.logging.Logger;

import app.request.TitledItem;

import app.ui.screen.BoundProperty;

import app.ui.screen.ViewPresenter;

import app.passenger.mapping.SelectorFunction;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class DialogPresenter extends ViewPresenter implements app.util.RequestHost {
    public static final Logger LOG = Logger.forClass(DialogPresenter.class);
    public boolean active;
    public final PublishSubject visibilityChanges;
    public final PublishSubject results;
    /** The dialogs' answers again, under the name the order details screen merges them into its events by. */
    public final PublishSubject events;
    public final BoundProperty pendingRequest;
    public final CardFormatter animationQueue;

    public DialogPresenter(ViewNode helper, SelectorFunction viewFunction, CardFormatter animationQueue) {
        super(helper, viewFunction);
        this.visibilityChanges = PublishSubject.create();
        this.results = PublishSubject.create();
        // Both fields hold the same subject, so a subscriber to either one sees every result.
        this.events = this.results;
        this.pendingRequest = createProperty(new DialogEventConsumer(this, 0));
        this.animationQueue = animationQueue;
    }

    @Override
    public final void setValue(Object fragment) {
        ActionDialogController controller = (ActionDialogController) fragment;
        super.setValue(controller);
        this.active = true;
        controller.setActionCallback(new DialogEventConsumer(this, 1));
        controller.setResultCallback(new DialogEventConsumer(this, 2));
    }

    @Override
    public final void clearValue(Object fragment) {
        ActionDialogController controller = (ActionDialogController) fragment;
        controller.setResultCallback(null);
        controller.dismissDialog();
        controller.setActionCallback(null);
        super.clearValue(controller);
        this.active = false;
    }

    public final void dismissCurrent() {
        ActionDialogController value = (ActionDialogController) this.view;
        BoundProperty pending = this.pendingRequest;
        TitledItem request = (TitledItem) pending.value;
        // With no view attached, only the pending value is cleared. With a request pending, the
        // dismissal is queued as an Action2 so it runs after the animations already queued;
        // otherwise dismissDialog is called at once.
        if (value != null) {
            if (request != null) {
                Action2 action2 = new Action2(value, 2);
                this.animationQueue.schedule(action2);
            } else {
                value.dismissDialog();
            }
        }
        // Clearing the binding also runs the kind-0 consumer with null, which schedules nothing.
        pending.update(null);
    }

    public final void showRequest(TitledItem request) {
        this.active = true;
        BoundProperty pendingRequest = this.pendingRequest;
        // Dismissing first makes the binding pass through null, so the old dialog's dismissal is
        // queued ahead of the new one's show.
        if (pendingRequest.value != null) {
            dismissCurrent();
        }
        pendingRequest.update(request);
    }

    /** showRequest under the name the order details screen shows its requests by. */
    public final void detachView(app.request.SimpleRequest request) {
        showRequest(request);
    }
}
