/*
 * Runs the feedback screen: createFlow fills a ScreenFeature with texts from the session's contact
 * source, and onStateEvent handles its four events. Text edits store the entered text and toggle
 * ALLOW_SEND; a send posts a ClientAddAppFeedbackRequest with the category given to the
 * constructor and shows progress while the call runs; back and dismiss finish the controller. The
 * request subscription lives in disposables, so finishing the controller clears it.
 */
package app.checkout;

import app.authentication.DeferredTaskAction;
import app.trips.ServiceConfig;
import app.contacts.ContactSource;
import app.notify.ViewContext;
import app.dispatch2.ResultHandler;
import app.events.SendAction;
import app.events.SendEvent;
import app.holder.ClientHolder;
import app.injection.AppComponent;
import app.payment3.ClientAddAppFeedbackRequest;
import app.payment3.FeedbackCategory;
import app.presentation.ActionBinder;
import app.presentation2.MultiFunction;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import app.screen.ScreenFeature;
import app.screen.StopFeature;
import app.subjects.EventBus;
import app.sync.Handler2;
import app.ui.screen.TextFieldPresenter;
import app.util4.CollectionUtils;
import app.verification.model.SendResultEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public final class SendController extends Navigator {
    public boolean dismissRequested;
    public final FeedbackCategory inputValue;
    public String request;
    public ClientHolder requestClient;

    public SendController(ViewContext viewContext, FeedbackCategory feedbackCategory) {
        // The super constructor already calls createFlow, so inputValue and eventFactory are still
        // unset while the screen is built; createFlow reads neither.
        super(viewContext);
        this.inputValue = feedbackCategory;
        this.eventFactory = new ActionBinder(25);
    }

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        // Sending starts disabled until a text edit turns it on.
        sendActionWithPayload(SendResultEvent.ALLOW_SEND, Boolean.FALSE);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        AppComponent appComponent = getServiceActor().pushReporter;
        // Kept for the send event, which reaches the event bus through this holder's handler.
        this.requestClient = new ClientHolder((Handler2) appComponent.sharedPrefs.get(), 6);
        ScreenFeature screenFeature = new ScreenFeature((ServiceDependencies) appComponent.userRepository.get(), 0);
        ContactSource contactSource = screenFeature.components.get();
        StopFeature screenState = (StopFeature) screenFeature.interactor;
        screenState._header.extractString(screenFeature.sessionStore.resolveIcon("ARROW_LEFT"));
        screenState._header.setText(contactSource.getIcon());
        screenState.viewState.submit(contactSource.getHint());
        String title = contactSource.getTitle();
        TextFieldPresenter navigator2 = screenState.navigator2;
        navigator2.setLabel(title);
        screenState.router.submit(contactSource.getDescription());
        screenState.sendButton.setText(contactSource.feedbackSendButton());
        // Focus goes to the text field once its label is set.
        navigator2.requestFocus();
        return screenFeature;
    }

    @Override
    public final void onStateEvent(EnumValueBase e) {
        SendEvent sendEvent = (SendEvent) e;
        switch (((SendAction) sendEvent.kind).ordinal()) {
            case 0:
                onCancel();
                return;
            case 1:
                Object text = sendEvent.value;
                // Stored for the send event; it stays null until the first text event arrives.
                this.request = (String) text;
                // CollectionUtils.hasText decides, so each edit enables or disables sending anew.
                sendActionWithPayload(SendResultEvent.ALLOW_SEND, Boolean.valueOf(CollectionUtils.hasText((String) text)));
                return;
            case 2:
                sendActionWithPayload(SendResultEvent.SHOW_PROGRESS, Boolean.TRUE);
                ClientHolder requestClient = this.requestClient;
                String request = this.request;
                EventBus store = ((Handler2) requestClient.handler).eventBus;
                // Forces a NullPointerException if the handler has no event bus.
                store.getClass();
                ClientAddAppFeedbackRequest feedbackRequest = new ClientAddAppFeedbackRequest();
                feedbackRequest.topic = this.inputValue;
                feedbackRequest.text = request;
                Single service = ((ServiceConfig) store.store).api.sendFeedback(feedbackRequest);
                MultiFunction map = new MultiFunction(21);
                SingleMap syncedService = new SingleMap(service, map);
                DeferredTaskAction syncedWithApp = new DeferredTaskAction(this, 3);
                // doFinally runs DeferredTaskAction whether the call succeeds, fails or is
                // disposed.
                SingleDoFinally safeService = new SingleDoFinally(syncedService, syncedWithApp);
                Disposable disposable3 = safeService.subscribe(new ResultHandler(this, 7));
                // Added to disposables, which clearDisposables empties when the controller
                // finishes, ending a call that is still in flight.
                this.disposables.addAll(disposable3);
                return;
            case 3:
                // Set before onCancel so it already holds while finishing runs its callbacks.
                this.dismissRequested = true;
                onCancel();
                return;
            default:
                return;
        }
    }
}
