/*
 * Presents a step-driven flow. The constructor builds one StepSequence, gives each step a
 * reference to it and fixes the order in which the steps run; it enables some steps up front when
 * the profile session already has a permit or a live pending request. onStart runs the sequence,
 * registers a connection listener and subscribes to the session's fork and logged-in subjects, and
 * onStop undoes this. Dialog actions and interactions rerun the sequence only while the first gate
 * step waits, and isCurrentCardSelected feeds CreditCardStep's skip decision.
 */
package app.passenger.creditcard;

import analytics2.Analytics;

import app.injection.AppComponent;

import app.authentication.ConnectionSession;
import app.authentication.ConnectionState;

import app.order.flow.OrderScreen;

import app.cards.CardFormatter;

import checks.Checks;

import di.Injector;

import app.checkout.BaseScreenPresenter;

import app.notify.ViewContext;

import analytics.EventConsumer;

import app.location.CollectionBinder;

import app.logging.Logger;

import app.login.verification.SignInStep;
import app.login.verification.CompletionStep;
import app.login.verification.ConnectionSet;
import app.login.verification.ControllerConsumer;
import app.login.verification.ConditionalStep;
import app.login.verification.GateStep;
import app.login.verification.IntroStep;
import app.login.verification.FirstSignInStep;
import app.login.verification.FlowStep;
import app.login.verification.PaymentStep;
import app.login.verification.RequestPermissionsStep;
import app.login.verification.SummaryStep;
import app.login.verification.UpdateStep;

import app.messages.BrandConfig;

import app.observers.ActionScreen;
import app.observers.ButtonModel;
import app.observers.TransitionNavigator;
import app.observers.TransitionType;

import app.options.ScreenOptions;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import app.payment3.EntityId;

import app.provider.Permission;

import app.event.ResultEvent;
import app.event.ResultKind;

import app.screen.ScreenFeature;


import app.steps.Step;
import app.steps.StepSequence;


import app.support.PermissionRequester;

import app.trip.data.TripRepository;

import app.trips.Session;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import app.presentation2.MultiFunction;

import presenter.BasePresenter;

import storage.KeyValueStore;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PassengerAddCreditCardController extends BaseScreenPresenter implements ActionScreen {
    /**
     * Passed as all three callbacks of runWithPermission in handleResult.
     */
    public Runnable completionAction;
    /**
     * Cleared in onStop.
     */
    public final CompositeDisposable disposables;
    /**
     * Closed and set to null in onStop when present.
     */
    public OrderScreen currentStep;
    /**
     * Read by CreditCardStep.shouldSkip; while it is true the card step is skipped.
     */
    public boolean isProcessing;
    /**
     * Holds the card step's latest shouldSkip result, so true means that step is skipped.
     */
    public boolean isStepVisible;
    public boolean wasShown;
    /** The processing flag the user step last recorded when it was checked. */
    public boolean wasDismissed;
    /**
     * Set by CreditCardStepHandler: right-to-left when the card screen succeeds, left-to-right on
     * error. It starts as DEFAULT_SYSTEM.
     */
    public TransitionType layoutDirection;
    /**
     * Added to the profile session's listeners2 in onStart and removed in onStop.
     */
    public final ConnectionSet lifecycleListener;
    /**
     * work() reruns the sequence only while this step's isWaiting is set.
     */
    public final GateStep gateStep;
    public final SignInStep accountStep;
    public final FlowStep locationStep;
    public final FirstSignInStep loadingStep;
    public final PaymentStep paymentStep;
    public final RequestPermissionsStep requestStep;
    /**
     * Owns the ordered step list, which the constructor fills through a direct reference to its
     * steps list.
     */
    public final StepSequence stepList;
    /**
     * Index at which the credit card step is inserted: 12 when first taken and 13 after the
     * insert.
     */
    public int stepCount;
    public final CompletionStep completionStep;
    public final SummaryStep summaryStep;
    public final GateStep secondGateStep;
    public final ConditionalStep dialogStep;
    public final FlowStep secondLocationStep;
    public final UpdateStep updateStep;
    public final RequestPermissionsStep secondRequestStep;
    /**
     * True when the profile session had a permit id or an undisposed pending request at
     * construction.
     */
    public boolean isInitiallyVisible;
    /** The screen's options (flag bits), set when it is built. */
    public ScreenOptions screenOptions;
    /**
     * The sign-up location step's parts (ScheduledAction kind 6): location tracking, the progress
     * shown while it starts, and the location permission request.
     */
    public final app.login.verification.SignUpLocationTracker locationTracker = new app.login.verification.SignUpLocationTracker();
    public final app.login.verification.SignUpProgress progressController = new app.login.verification.SignUpProgress();
    public final app.login.verification.LocationPermissionRequest permissionRequester = new app.login.verification.LocationPermissionRequest();
    /**
     * Source of the saved cards scanned by isCurrentCardSelected.
     */
    public final CardFormatter sessionStore;
    public final CreditCardStep creditCardStep;
    /** The intro step, where the terms are taken; disabling sign-in disables it too. */
    public final Step termsStep;
    /** The flow's last step, enabled while the phone session is in an error state. */
    public final app.login.verification.ErrorStep errorStep;
    /** The flow's view as the sign-up presenter reads it (its error slot). */
    public final StepFlowView view = new StepFlowView();

    public PassengerAddCreditCardController(ViewContext viewContext) {
        super(viewContext);
        // Its view (ScreenFeature mode 3) reads the pre-permission dialog's events.
        eventFactory = new app.compare.ArgsCombiner(6);
        // Computed below from the profile session; it decides which steps start enabled.
        boolean z;
        this.disposables = new CompositeDisposable();
        this.currentStep = null;
        this.layoutDirection = TransitionType.DEFAULT_SYSTEM;
        this.screenOptions = new ScreenOptions(6);
        ConnectionSet connectionSet = new ConnectionSet(this, 1);
        this.lifecycleListener = connectionSet;
        StepSequence stepSequence = new StepSequence();
        // Alias of the sequence's own list, so each add below changes the run order directly.
        ArrayList subscribers = (ArrayList) stepSequence.steps;
        this.stepList = stepSequence;
        this.gateStep = new GateStep(0);
        // Each step gets the sequence before it is added, and the order of the adds is the order
        // in which the steps run.
        this.gateStep.sequence = this.stepList;
        subscribers.add(this.gateStep);
        Step introStep = new IntroStep(this);
        introStep.sequence = this.stepList;
        subscribers.add(introStep);
        this.termsStep = introStep;
        this.accountStep = new SignInStep(this);
        this.accountStep.sequence = this.stepList;
        subscribers.add(this.accountStep);
        this.locationStep = new FlowStep(this);
        this.locationStep.sequence = this.stepList;
        subscribers.add(this.locationStep);
        FirstSignInStep newLoadingStep = new FirstSignInStep(this);
        // The loading step is marked persistent before it joins the list.
        newLoadingStep.persistent = true;
        this.loadingStep = newLoadingStep;
        this.loadingStep.sequence = this.stepList;
        subscribers.add(this.loadingStep);
        this.paymentStep = new PaymentStep(this);
        this.paymentStep.sequence = this.stepList;
        subscribers.add(this.paymentStep);
        this.requestStep = new RequestPermissionsStep(this, 0);
        this.requestStep.sequence = this.stepList;
        subscribers.add(this.requestStep);
        this.completionStep = new CompletionStep(this);
        this.completionStep.sequence = this.stepList;
        subscribers.add(this.completionStep);
        this.summaryStep = new SummaryStep(this);
        this.summaryStep.sequence = this.stepList;
        subscribers.add(this.summaryStep);
        this.secondGateStep = new GateStep(1);
        this.secondGateStep.sequence = this.stepList;
        subscribers.add(this.secondGateStep);
        this.dialogStep = new ConditionalStep(this, 0);
        this.dialogStep.sequence = this.stepList;
        subscribers.add(this.dialogStep);
        this.secondLocationStep = new FlowStep(this, this);
        this.secondLocationStep.sequence = this.stepList;
        subscribers.add(this.secondLocationStep);
        // Twelve steps come before this point, so stepCount is 12, the index the update step is
        // added at next.
        this.stepCount = subscribers.size();
        this.updateStep = new UpdateStep(this);
        this.updateStep.sequence = this.stepList;
        subscribers.add(this.updateStep);
        subscribers.size();
        this.secondRequestStep = new RequestPermissionsStep(this, 1);
        this.secondRequestStep.sequence = this.stepList;
        subscribers.add(this.secondRequestStep);
        Step secondDialogStep = new ConditionalStep(this, 1);
        secondDialogStep.sequence = this.stepList;
        subscribers.add(secondDialogStep);
        // A permit id counts as visible; without one, a pending disposable that is not yet
        // disposed does.
        ConnectionSession connectionSession = this.client.profileController;
        if (connectionSession.authPermitId != null) {
            z = true;
        } else {
            Disposable disposable = connectionSession.pendingDisposable;
            z = disposable != null && !disposable.isDisposed();
        }
        this.isInitiallyVisible = z;
        // Only these three steps are enabled here; the others keep whatever state their
        // constructors set.
        if (z) {
            this.loadingStep.enable();
            this.paymentStep.enable();
            this.requestStep.enable();
        }
        KeyValueStore storageController = appState().localStorage;
        Logger logger = Analytics.log;
        String string = storageController.getString("first_launch_storage_tag");
        // A missing key means this store has never held it, so the flag is written and the First
        // launch event is tracked once per store.
        if (string == null) {
            storageController.putString("first_launch_storage_tag", "false");
            Analytics.trackEvent("First launch", new EventConsumer(16));
        }
        AppComponent appComponent = appState().appComponent;
        ServiceDependencies provideUserRepository = appComponent.serviceDependencies();
        Checks.checkNotNull(provideUserRepository);
        new ScreenFeature(provideUserRepository, 3);
        // Built from the feature set; isCurrentCardSelected reads its binder's store.
        this.sessionStore = appComponent.features().createFactory();
        TripRepository tripRepository = (TripRepository) appComponent.tripRepositoryProvider.get();
        // Created only after the trip repository is fetched from the component, with the
        // controller passed as both host arguments.
        this.creditCardStep = new CreditCardStep(this, this, tripRepository);
        this.creditCardStep.sequence = this.stepList;
        // The credit card step goes right before the update step.
        subscribers.add(this.stepCount, this.creditCardStep);
        // Keeps stepCount pointing just past the card step.
        this.stepCount++;
        Step mainPageStep = new app.login.verification.MainPageStep(this);
        mainPageStep.sequence = this.stepList;
        subscribers.add(mainPageStep);
        // Appended last, so it is the eighteenth and final step.
        this.errorStep = new app.login.verification.ErrorStep(this);
        this.errorStep.sequence = this.stepList;
        subscribers.add(this.errorStep);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Teardown runs in the reverse of onStart: close the open screen step, detach the
        // listener, drop the disposables, then stop the sequence.
        if (this.currentStep != null) {
            this.currentStep.close();
            this.currentStep = null;
        }
        ConnectionSession connectionSession = this.client.profileController;
        connectionSession.listeners2.remove(this.lifecycleListener);
        this.disposables.clear();
        this.stepList.stop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Steps run before the listener is attached, so any state delivered below arrives after
        // the first run.
        this.stepList.runSteps();
        ConnectionSession connectionSession = this.client.profileController;
        CopyOnWriteArrayList copyOnWriteArrayList = connectionSession.listeners2;
        ConnectionSet connectionSet = this.lifecycleListener;
        // The contains check keeps a repeated onStart from registering the listener twice.
        if (!copyOnWriteArrayList.contains(connectionSet)) {
            copyOnWriteArrayList.add(connectionSet);
            if (connectionSet != null) {
                ConnectionState connectionState = connectionSession.state2;
                // Replays the session's current state to the newly added listener, so a state set
                // before registration is not missed; a null state is not delivered.
                if (connectionState != null) {
                    connectionSet.onStateChanged(connectionState);
                }
            }
        }
        Session state = appState();
        // Values from forkSubject go to ControllerConsumer branch 1.
        Disposable subscribe = state.forkSubject.subscribe(new ControllerConsumer(this, 1));
        BehaviorSubject loggedInSubject = state.loggedInSubject;
        // loggedInSubject is a BehaviorSubject, so its latest value is delivered at once if it
        // passes the MultiFunction filter. Both subscriptions are kept in the inherited
        // subscriptions, not in disposables.
        subscriptions.addAll(subscribe, new ObservableFilter(loggedInSubject, new MultiFunction(23)).subscribe(new ControllerConsumer(this, 2)));
    }

    @Override
    public final void handleDialogAction(ButtonModel event) {
        // The button is ignored; any dialog action only retries the flow.
        work();
    }

    @Override
    public final void handleInteraction(TransitionNavigator listener) {
        work();
    }

    public final void work() {
        // When the gate step is not waiting, nothing happens.
        if (this.gateStep.isWaiting) {
            this.stepList.runSteps();
        }
    }

    /**
     * True only when the brand config names a default gateway and some saved card's gatewayId
     * equals it. Example: with gateway G and saved cards on F and G, it returns true at the second
     * card; a null gateway or an empty store returns false.
     */
    public final boolean isCurrentCardSelected() {
        BrandConfig brandConfig = (BrandConfig) appState().pendingMsg;
        EntityId entityId = brandConfig.defaultPaymentGatewayId;
        CardFormatter creditCardData3DSecure = this.sessionStore;
        if (entityId != null) {
            Iterator it = ((CollectionBinder) creditCardData3DSecure.binder).store.items.values().iterator();
            while (it.hasNext()) {
                // Objects.equals also handles a card whose gatewayId is null.
                if (Objects.equals(((CardData) ((CardItem) it.next()).data).gatewayId, entityId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final BasePresenter createPresenter(ServiceDependencies componentVar) {
        // The argument is ignored; the dependencies come from the app component, with
        // ScreenFeature mode 3 as in the constructor.
        ServiceDependencies networkComponent = appState().appComponent.serviceDependencies();
        return new ScreenFeature(networkComponent, 3);
    }

    @Override
    public final TransitionType getTransitionType() {
        // Constant and unaffected by layoutDirection.
        return TransitionType.DEFAULT_SYSTEM;
    }

    @Override
    public final void handleResult(EnumValueBase aVar) {
        // Only results whose kind has ordinal 0 are handled. Other kinds are ignored, and so is a
        // missing permission requester.
        if (((ResultKind) ((ResultEvent) aVar).type).ordinal() == 0) {
            PermissionRequester permissionRequester = Injector.permissionRequester();
            if (permissionRequester != null) {
                Permission permission = (Permission) aVar.value;
                Runnable runnable = this.completionAction;
                // completionAction is passed for every outcome, so the same action runs whichever
                // callback the requester calls.
                permissionRequester.runWithPermission(permission, runnable, runnable, runnable);
            }
        }
    }
}
