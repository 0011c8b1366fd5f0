package app.checkout;

import util.handler.Clock;
import app.notify.ViewContext;
import app.contacts.ContactSource;
import app.dispatch2.ResultHandler;
import app.icons.IconResolver;
import app.logging.Logger;
import app.navigation.ControllerRegistry;
import app.observers.ControllerView;
import app.observers.ScreenView;
import app.observers.ResultCallback;
import app.observers.TransitionNavigator;
import app.observers.TransitionType;
import app.payment.threeds.ThreeDsPresenter;
import app.provider.SystemEventType;
import app.ride.RideSession;
import app.session3.LocationProcessor;
import app.tasks.ActionTask;
import app.time.TimeSyncer;
import app.trips.Session;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewListenerRegistry;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.MaybeSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Optional;

import presenter.BasePresenter;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import version.LogLevel;

/**
 * Base for screen controllers: it owns a presenter built in the constructor, registers itself with
 * its client, and completes result exactly once through finishInternal.
 */
public abstract class Navigator implements ResultCallback, ViewLifecycle, ViewListenerRegistry {
    public BiFunction eventFactory;
    public Runnable beforeFinish;
    public Runnable afterFinish;
    public final Logger log = Logger.forClass(getClass());
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The screen's subscriptions; they end with the screen, as disposables do. */
    public final CompositeDisposable subscriptions = disposables;
    public final PublishSubject events = PublishSubject.create();
    public final MaybeSubject result = MaybeSubject.create();
    /** What the order flow waits on: it succeeds once this screen has closed, after its result, its host's slot free again. */
    public final MaybeSubject closeEvents = MaybeSubject.create();
    public TransitionType direction = TransitionType.LEFT_TO_RIGHT;
    /** The exit transition under the name most screens set it by; once set, it goes before direction. */
    public TransitionType transition;
    public int controllerId = -1;
    public boolean playing = false;
    public boolean finished = false;
    public boolean canceled = false;
    public ViewListenerRegistry owner = this;
    public final ViewContext registry;
    public LocationProcessor client;
    public final Clock uiHandler;
    public final RideSession dispatcher;
    public final BasePresenter model;
    public final ControllerRegistry controllerRegistry;
    /** The client and the ride session's texts under the names the screens read them by. */
    public final LocationProcessor processor;
    /** The same client, under the name the verification screens and steps read it by. */
    public final LocationProcessor services;
    public final Supplier<ContactSource> contactSourceProvider;
    /** The passenger's texts again, under the name the login and app update screens read them by. */
    public final Supplier<ContactSource> localization;
    /** The passenger's texts again, under the name the cancel-order screen reads its e-mail texts by. */
    public final Supplier<ContactSource> stringProvider;
    /** The registry again, under the name the sign-in steps read the screen's context by. */
    public final ViewContext context;
    /** The screen's own graph (its presenters), built before createFlow reads it. */
    public final ScreenComponent component;

    /**
     * Example: prefix "P", name "f", args {"a", 1} gives "P call: P.f(\"a\", 1);". Only String
     * arguments are quoted, and the prefix appears twice.
     */
    public static String formatCallLog(String prefix, String name, Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(" call: ");
        sb.append(prefix);
        sb.append(".");
        sb.append(name);
        sb.append('(');
        boolean first = true;
        for (Object obj : args) {
            if (!first) {
                sb.append(", ");
            }
            if (obj instanceof String) {
                sb.append('\"');
                sb.append(obj);
                sb.append('\"');
            } else {
                sb.append(obj);
            }
            first = false;
        }
        sb.append(");");
        return sb.toString();
    }

    public Navigator(ViewContext registry) {
        this.registry = registry;
        // Attaching must come first, because uiHandler, dispatcher and the service actor are all
        // read from the client it returns.
        LocationProcessor attachClient = registry.attachClient(this);
        this.client = attachClient;
        this.processor = attachClient;
        this.services = attachClient;
        this.uiHandler = attachClient.getAnalyticsTracker();
        this.dispatcher = getServiceActor().messageFilter;
        this.dispatcher.navigator = this;
        this.contactSourceProvider = this.dispatcher::getProfile;
        this.localization = this.contactSourceProvider;
        this.stringProvider = this.contactSourceProvider;
        this.context = registry;
        Session serviceActor = getServiceActor();
        LocationProcessor locationProcessor = this.client;
        IconResolver iconResolver = locationProcessor.iconResolver;
        TimeSyncer timeSyncer = serviceActor.connection;
        Object obj = locationProcessor.component.dispatcher.get();
        RideSession rideSession = this.dispatcher;
        Scheduler uiScheduler = (Scheduler) obj;
        ServiceDependencies dependencies = new ServiceDependencies(rideSession, iconResolver, timeSyncer, uiScheduler);
        this.component = new ScreenComponent(dependencies, locationProcessor);
        // createFlow runs inside this constructor, before subclass constructors have run, so
        // overrides may only use fields already set by then.
        this.model = createFlow(dependencies);
        // The controller hears its own view come and go (onEventReceived/onEventHandled, withEvent).
        this.model.attach(this);
        this.controllerRegistry = this.client.registry;
    }

    public final void logCallback(String name, Object... args) {
        String message = formatCallLog("Callback(instance = " + this + ")", name, args);
        LogLevel level = LogLevel.TRACE;
        this.log.log(level, null, message);
    }

    public void clearDisposables() {
        this.disposables.clear();
    }

    public void subscribeEvents() {
        this.disposables.addAll(this.model.viewEvents.subscribe(new ResultHandler(this, 6)));
    }

    public void onEventReceived(ScreenView event) {
    }

    public void onEventHandled(ScreenView event) {
    }

    /**
     * Runs the action on the current event at once if there is one; otherwise it runs it once on
     * the next event and tracks the subscription so clearing disposables drops it.
     */
    public final void withEvent(Consumer action) {
        ScreenView controllerEvent = (ScreenView) this.model.viewHolder.view;
        if (controllerEvent != null) {
            action.accept(controllerEvent);
        } else {
            // Wait for the next event only
            this.disposables.add(this.events.take(1).subscribe(new ForwardingConsumer(action, 0)));
        }
    }

    public final void sendEvent(ScreenView event) {
        this.model.attachView((ControllerView) event);
    }

    public void onStateChanged(SystemEventType event) {
    }

    @Override
    public final void onResult(Object obj) {
        sendEvent((ScreenView) obj);
    }

    @Override
    public final void addListener(ViewLifecycle listener) {
        this.model.addListener(listener);
    }

    @Override
    public final void onCancel() {
        logCallback("finish(isFinished = " + this.finished + ")");
        finishInternal(false);
    }

    public void requestFinish() {
        onCancel();
    }

    /**
     * The canceled flag is set before finishInternal, which calls back into cancel. On that second
     * pass finished is already true, so the result is completed empty rather than succeeding.
     */
    public final void cancel() {
        this.canceled = true;
        if (this.finished) {
            this.result.onComplete();
            return;
        }
        Object[] objArr = new Object[2];
        objArr[0] = getClass().getName();
        objArr[1] = this;
        LogLevel level = LogLevel.TRACE;
        this.log.log(level, null, "Controller {} canceled. Controller instance = {}", objArr);
        finishInternal(true);
    }

    public final void cancelChild() {
        Navigator controller = (Navigator) this.controllerRegistry.controllers.get(this);
        if (controller != null) {
            controller.cancel();
        }
    }

    @Override
    public final void onViewDetached(Object obj) {
        ScreenView event = (ScreenView) obj;
        onEventHandled(event);
    }

    @Override
    public final void onViewAttached(Object obj) {
        ScreenView event = (ScreenView) obj;
        onEventReceived(event);
        this.events.onNext(event);
    }

    public final BasePresenter attachFlow(Supplier modelFactory) {
        BasePresenter model = (BasePresenter) modelFactory.get();
        model.getClass();
        if (model instanceof ThreeDsPresenter) {
            // Only 3-D Secure presenters take over as owner and get a parent listener; other
            // presenters are returned unchanged.
            this.owner = model;
            model.addListener(new ParentListener(this, 0));
        }
        return model;
    }

    public void onExit(boolean isTouchExit) {
        onCancel();
    }

    /**
     * eventFactory must be assigned before any action is sent, or this throws a
     * NullPointerException.
     */
    public final void sendAction(Enum kind) {
        EnumValuePair baseEvent = (EnumValuePair) this.eventFactory.apply(kind, null);
        postAction(baseEvent);
    }

    public final void sendActionWithPayload(Enum kind, Object obj) {
        EnumValuePair baseEvent = (EnumValuePair) this.eventFactory.apply(kind, obj);
        postAction(baseEvent);
    }

    /**
     * The same as sendActionWithPayload, under the name the screens call.
     */
    public final void sendEvent(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /**
     * The same as sendAction and sendActionWithPayload, under the names the checkout and
     * verification screens call.
     */
    public final void sendEvent(Enum kind) {
        sendAction(kind);
    }

    public final void sendEventWithPayload(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /**
     * The same as sendAction, under the name the screens call.
     */
    public final void postEvent(Enum kind) {
        sendAction(kind);
    }

    /**
     * The same as sendActionWithPayload, under the names the screens call.
     */
    public final void dispatch(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void sendAction(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void publish(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void setState(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void postState(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /** The same as sendActionWithPayload, under the name the task actions call (progress on/off). */
    public final void update(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    /** The same as sendAction, under the name the task actions call. */
    public final void setMode(Enum kind) {
        sendAction(kind);
    }

    /**
     * The same as sendAction(Enum), under the names the screens call.
     */
    public final void sendCommand(Enum kind) {
        sendAction(kind);
    }

    public final void dispatchAction(Enum kind) {
        sendAction(kind);
    }

    public final void fireAction(Enum kind) {
        sendAction(kind);
    }

    /**
     * The same as sendAction(Enum), under the names the verification steps call.
     */
    public final void notifyEvent(Enum kind) {
        sendAction(kind);
    }

    public final void emit(Enum kind) {
        sendAction(kind);
    }

    /**
     * Posts an event that the caller built already.
     */
    public final void emit(EnumValuePair event) {
        postAction(event);
    }

    /**
     * Finishes the controller with its result, as requestFinish does.
     */
    public void finish() {
        requestFinish();
    }

    public final void put(Enum kind, Object value) {
        sendActionWithPayload(kind, value);
    }

    public final void putFlag(Enum kind, boolean value) {
        sendActionWithPayload(kind, Boolean.valueOf(value));
    }

    /**
     * The same as sendAction, for an action without a value.
     */
    public final void signal(Enum kind) {
        sendAction(kind);
    }

    /**
     * Builds the screen's flow through attachFlow, under the names the screens call.
     */
    public final BasePresenter wrap(Supplier modelFactory) {
        return attachFlow(modelFactory);
    }

    public final BasePresenter createPresenter(Supplier modelFactory) {
        return attachFlow(modelFactory);
    }

    /**
     * Finishes the controller with its result once the screen has what it asked for.
     */
    public void refresh() {
        requestFinish();
    }

    /**
     * The same as checkedCallback, for a user action on the screen.
     */
    public final void trackAction(boolean expectedPlaying, String name, Object... args) {
        checkedCallback(expectedPlaying, name, args);
    }

    /**
     * Finishes the controller once its edits are saved; the result reads the screen's saved flag.
     */
    public void save() {
        requestFinish();
    }

    /**
     * Closes the screen; the same as dismiss.
     */
    public void close() {
        dismiss();
    }

    /**
     * Closes the screen as a user would: the controller finishes without a result.
     */
    public void dismiss() {
        requestFinish();
    }

    /**
     * Leaves the screen backwards; the same as dismiss.
     */
    public void goBack() {
        dismiss();
    }

    /**
     * The action is logged immediately, but delivery is posted to uiHandler, so it is handled
     * later and not on this call stack.
     */
    public final void postAction(EnumValuePair baseEvent) {
        LogEmitter logEmitter = new LogEmitter(this, baseEvent, 0);
        this.log.log(logEmitter);
        ActionTask actionTask = new ActionTask(15, this, baseEvent);
        this.uiHandler.post(actionTask);
    }

    /**
     * This is idempotent: a second call returns at once, so the hooks and the result are never
     * triggered twice.
     */
    public final void finishInternal(boolean canceled) {
        if (this.finished) {
            return;
        }
        Runnable runnable = this.beforeFinish;
        if (runnable != null) {
            runnable.run();
        }
        this.finished = true;
        boolean wasPlaying = this.playing;
        BasePresenter basePresenter = this.model;
        // Teardown of the view and child controllers happens only if this controller was playing.
        if (wasPlaying) {
            this.playing = false;
            basePresenter.viewHolder.active = false;
            basePresenter.disposables.clear();
            cancelChild();
        }
        clearDisposables();
        if (canceled) {
            cancel();
        } else {
            this.result.onSuccess(this);
        }
        if (wasPlaying) {
            TransitionType direction = getDirection();
            ScreenView current = (ScreenView) basePresenter.viewHolder.view;
            if (current instanceof TransitionNavigator) {
                ((TransitionNavigator) current).setTransition(direction);
            }
            // Sending null clears the current event after the exit transition has been set on it.
            sendEvent((ScreenView) null);
        }
        Runnable runnable2 = this.afterFinish;
        if (runnable2 != null) {
            runnable2.run();
        }
        if (this.client != null) {
            LocationProcessor client = this.client;
            client.controllers.remove(Integer.valueOf(this.controllerId));
        }
        // Detaching and nulling the client come last, because the steps above still read it.
        if (this.client != null) {
            this.registry.detach(this);
            this.client = null;
        }
        this.closeEvents.onSuccess(this);
    }

    public String describe() {
        String simpleName = getClass().getSimpleName();
        if (!CollectionUtils.hasText(simpleName)) {
            simpleName = toString();
        }
        return simpleName;
    }

    public Navigator getParent() {
        return (Navigator) this.controllerRegistry.controllers.get(this);
    }

    public TransitionType getDirection() {
        return this.transition != null ? this.transition : this.direction;
    }

    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        if (!CollectionUtils.hasText(simpleName)) {
            return super.toString();
        }
        return simpleName;
    }

    /**
     * The session controller always gets id 0; every other controller takes the client's next
     * counter value once, and the id is cached afterwards.
     */
    public final int getOrRegisterId() {
        int controllerIdFromClient;
        if (this.controllerId < 0) {
            LocationProcessor client = this.client;
            if (this == client.sessionController) {
                controllerIdFromClient = 0;
            } else {
                controllerIdFromClient = client.nextId;
                client.nextId = controllerIdFromClient + 1;
            }
            Object[] objArr = {Integer.valueOf(controllerIdFromClient), this};
            Logger logger = client.log;
            logger.info("Registered a new controller with id={}. Controller instance={}", objArr);
            client.controllers.put(Integer.valueOf(controllerIdFromClient), this);
            this.controllerId = controllerIdFromClient;
        }
        return this.controllerId;
    }

    public final Session getServiceActor() {
        if (this.client == null) {
            this.log.warn("Client processor is null on getServiceActor");
            return null;
        }
        return this.client.dispatcher;
    }

    /** getServiceActor under the name the checkout screens call. */
    public final Session session() {
        return getServiceActor();
    }

    public final Optional findServiceActor() {
        Optional optional;
        if (this.client != null) {
            optional = Optional.ofNullable(this.client.dispatcher);
        } else {
            optional = Optional.empty();
        }
        return optional;
    }

    /** findServiceActor under the name the wallet screens call: the session, when the client has one. */
    public final Optional findView() {
        return findServiceActor();
    }

    /** findServiceActor under the name the wallet screen calls as it follows a payment's result. */
    public final Optional findMerchant() {
        return findServiceActor();
    }

    public void onStateEvent(EnumValueBase e) {
    }

    public final boolean isPlaying() {
        return getParent() == null && !this.finished && ((ScreenView) this.model.viewHolder.view) != null;
    }

    public abstract BasePresenter createFlow(ServiceDependencies dependencies);

    /**
     * A mismatch is logged as an IllegalStateException but never thrown, so the callback still
     * proceeds normally.
     */
    public final void checkedCallback(boolean expectedPlaying, String name, Object... args) {
        if (expectedPlaying == isPlaying()) {
            logCallback(name, args);
            return;
        }
        String msg = formatCallLog("Unexpected callback(instance = " + this + ")", name, args);
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(" expected=");
        sb.append(expectedPlaying);
        sb.append(", isPlaying=");
        sb.append(isPlaying());
        sb.append(", isFinished=");
        sb.append(this.finished);
        sb.append(", childController=");
        sb.append(getParent());
        IllegalStateException exception = new IllegalStateException(sb.toString());
        this.log.error(exception);
    }
}
