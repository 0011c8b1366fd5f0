package app.checkout;

import app.logging.Logger;
import app.notify.ViewContext;
import app.observers.ScreenView;
import app.observers.TransitionNavigator;
import app.observers.TransitionType;
import app.trips.Session;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;


import presenter.BasePresenter;

/**
 * Base for the screens that build their presenter, take their view events, start with their
 * first view and stop as they finish. Each screen overrides one hook of a kind under its own name; the hooks of a
 * kind call on down a chain, so whichever one a screen overrides is reached, and the last of each
 * chain does the base's part.
 */
public abstract class BaseScreenPresenter extends Navigator {
    /** Whether the screen has started: it starts on its first view only, as a controller starts at most once. */
    public boolean viewStarted;
    public final Logger logger = log;

    public BaseScreenPresenter(ViewContext viewContext) {
        super(viewContext);
    }

    // Building the presenter: createFlow → createPresenter → createView → createBinding →
    // getPresenter.

    @Override
    public BasePresenter createFlow(ServiceDependencies dependencies) {
        return createPresenter(dependencies);
    }

    public BasePresenter createPresenter(ServiceDependencies dependencies) {
        return createView(dependencies);
    }

    public BasePresenter createView(ServiceDependencies dependencies) {
        return createBinding(dependencies);
    }

    public BasePresenter createBinding(ServiceDependencies dependencies) {
        return getPresenter(dependencies);
    }

    public BasePresenter getPresenter(ServiceDependencies dependencies) {
        throw new IllegalStateException(getClass().getName() + " builds no presenter");
    }

    // View events: onStateEvent → handleEvent → onEvent → onAction → handleAction → handleResult →
    // handleInteraction; a screen that overrides none ignores them.

    @Override
    public void onStateEvent(EnumValueBase event) {
        handleEvent(event);
    }

    public void handleEvent(EnumValueBase event) {
        onEvent(event);
    }

    public void onEvent(EnumValueBase event) {
        onAction(event);
    }

    public void onAction(EnumValueBase event) {
        handleAction(event);
    }

    public void handleAction(EnumValueBase event) {
        handleResult(event);
    }

    public void handleResult(EnumValueBase event) {
        handleInteraction(event);
    }

    public void handleInteraction(EnumValueBase event) {
    }

    // The first view coming: onStart → onCreate → onEnter → onAttach, then (once started) onResume →
    // bindSubscriptions → loadAccount.

    @Override
    public void onEventReceived(ScreenView event) {
        if (!viewStarted) {
            viewStarted = true;
            onStart();
            onResume();
        }
        if (event instanceof TransitionNavigator) {
            handleInteraction((TransitionNavigator) event);
        }
    }

    /** The view that came, for a screen that takes it once started. */
    public void handleInteraction(TransitionNavigator view) {
    }

    public void onStart() {
        onCreate();
    }

    public void onCreate() {
        onEnter();
    }

    public void onEnter() {
        onAttach();
    }

    public void onAttach() {
    }

    public void onResume() {
        bindSubscriptions();
    }

    public void bindSubscriptions() {
        loadAccount();
    }

    public void loadAccount() {
    }

    // The finished screen's view going: onStop → onDestroy → onDetach.

    @Override
    public void onEventHandled(ScreenView event) {
        // A view swapped for another (a recreated activity) stops nothing; the finished screen's last view does.
        if (finished) {
            onStop();
        }
    }

    public void onStop() {
        onDestroy();
    }

    public void onDestroy() {
        onDetach();
    }

    public void onDetach() {
    }

    // The exit transition: getDirection → getTransitionType → getTransition → direction.

    @Override
    public TransitionType getDirection() {
        return getTransitionType();
    }

    public TransitionType getTransitionType() {
        return getTransition();
    }

    public TransitionType getTransition() {
        return transition != null ? transition : direction;
    }

    /** The session this screen's client runs in, under the names the screens ask for it (session() is Navigator's). */
    public final Session getSession() {
        return getServiceActor();
    }

    public final Session getApp() {
        return getServiceActor();
    }

    public final Session appState() {
        return getServiceActor();
    }

    public final Session getComponent() {
        return getServiceActor();
    }

    public final Session getAppComponent() {
        return getServiceActor();
    }

    public final Session getGraph() {
        return getServiceActor();
    }

    public final Session getContext() {
        return getServiceActor();
    }

    public final void post(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void postSignal(Enum kind) {
        sendAction(kind);
    }

    public final void sendEventWithData(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /** Sends a state change of the screen (kind with its value), as sendEventWithData. */
    public final void sendState(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /**
     * Starts the screen once, as LocationProcessor.getController starts a registered controller:
     * it takes its id in the processor (0 for the session controller), plays, its view holder
     * turns active and its view events are subscribed. A screen already playing is left as it is.
     */
    public final void start() {
        getOrRegisterId();
        if (!this.playing) {
            this.playing = true;
            this.model.viewHolder.active = true;
            subscribeEvents();
        }
    }

    /**
     * Ends a screen that start() played, as LocationProcessor drops its session controller: it
     * stops playing, its view holder turns inactive and its subscriptions are disposed. No result
     * is sent.
     */
    public final void destroy() {
        if (this.playing) {
            this.playing = false;
            this.model.viewHolder.active = false;
            this.model.disposables.clear();
            cancelChild();
        }
        clearDisposables();
    }

    /** The same as sendState, under the name the payment and cards screens call. */
    public final void updateState(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /** The same as sendState, under the name PaymentPresenter calls for its requests to the view. */
    public final void requestWith(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }
}
