package app.payment.threeds;

import app.request.ActionFactory;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;

import app.util.StringUtils;

import app.checkout.BaseSingleFlow;
import G6.StepAction;

import app.ui.screen.BaseViewPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.switchmap.MultiTypeHolder;

import app.taxi.tariff.PairFunction;

import app.contacts.ContactSource;

import app.verification.model.WebPaymentEvent;
import app.verification.model.WebPaymentEventWrapper;

import analytics2.Analytics;

public final class ThreeDsPresenter extends app.checkout.ResultPresenter
implements app.observers.ActionScreen {
    public final app.observers.ActionScreen parent;

    public final Card3DSecureWebPage challengeState;
    /** Decides what the 3-D Secure page does with each redirect while a view is attached. */
    public final SecureModel mSecureModel = new SecureModel();
    public PublishSubject<Object> completionSubject;
    /** Completes when this page is left (the card screen's 3-D Secure step ends with it). */
    public final io.reactivex.rxjava3.subjects.CompletableSubject threeDsCompleted =
        io.reactivex.rxjava3.subjects.CompletableSubject.create();
    /** What the challenge page is asked to do (app.threeds.PageEvent), such as loading a redirect's page body. */
    public final PublishSubject<Object> pageEvents = PublishSubject.create();

    /** The exit transition the card screens open this page with (null: the navigator's default). */
    public app.observers.TransitionType transition;

    /**
     * The page as the card screens open it: from their host, with the page's URL or its inline
     * body, the exit transition, and the request that cancels the card's check (sent when the
     * page is cancelled).
     */
    public ThreeDsPresenter(app.notify.ViewContext host, String url, String pageBody,
            app.observers.TransitionType transition,
            io.reactivex.rxjava3.core.Completable cancelRequest) {
        this(dependenciesOf(host), cancelScreen(cancelRequest));
        this.transition = transition;
        this.challengeState.setUrl(url);
        this.challengeState.setPageBody(pageBody);
    }

    /**
     * The dependencies as Navigator builds them, from the processor the host holds: the card screen
     * that opens this page has attached it already (else the host attaches it for itself).
     */
    private static app.wiring.ServiceDependencies dependenciesOf(app.notify.ViewContext host) {
        app.session3.LocationProcessor processor = host.target != null
            ? (app.session3.LocationProcessor) host.target : host.attachClient(host);
        app.trips.Session session = processor.dispatcher;
        io.reactivex.rxjava3.core.Scheduler uiScheduler =
            (io.reactivex.rxjava3.core.Scheduler) processor.component.dispatcher.get();
        return new app.wiring.ServiceDependencies(session.messageFilter, processor.iconResolver,
            session.connection, uiScheduler);
    }

    /** The parent of a page opened with a cancel request: cancelling sends that request. */
    private static app.observers.ActionScreen cancelScreen(
            io.reactivex.rxjava3.core.Completable cancelRequest) {
        return new app.observers.ActionScreen() {
            @Override public void onResult(Object result) { }
            @Override public void onCancel() {
                if (cancelRequest != null) {
                    cancelRequest.subscribe(() -> { }, error -> { });
                }
            }
            @Override public void handleDialogAction(app.observers.ButtonModel button) { }
        };
    }

    public ThreeDsPresenter(app.wiring.ServiceDependencies services,
            app.observers.ActionScreen parent) {
        // The parent receives cancel requests, so it must be able to close this flow.
        super(services);
        this.parent = parent;

        this.session.getProfile();
        addListener(new StepAction(this, 6));

        // The challenge page state is kept so later events can replace its URL or body and reload
        // it.
        challengeState = new Card3DSecureWebPage(this);
        addListener(challengeState);

        // The cast holds only because createInteractor returns a ThreeDsSubcomponent.
        ThreeDsSubcomponent screen = (ThreeDsSubcomponent) this.screen;

        screen.routeProvider.setText(this.session.getProfile().toolbarTitle());
        screen.routeProvider.setValue(icons.byName("CROSS"));
    }

    @Override public final void onCancel() {
        this.parent.onCancel();
        this.threeDsCompleted.onComplete();
    }

    /**
     * Each call replaces completionSubject, so emissions sent before the latest call reach no
     * subscriber.
     */
    @Override public final Observable<?> viewEvents() {
        MultiTypeHolder events =
            new MultiTypeHolder(this, new PairFunction(22));

        this.completionSubject = PublishSubject.create();
        events.addSubscription(this.completionSubject);
        ThreeDsSubcomponent screen = (ThreeDsSubcomponent) this.screen;
        // The exit action from the toolbar is throttled so repeated taps do not exit more than
        // once.
        events.throttleSubscribe(screen.routeProvider, app.order.flow.NavigationAction.EXIT);
        events.addSubscription(screen.dialogPresenter.results);

        return events.mergeObservables();
    }

    @Override public final BaseViewPresenter createInteractor() {
        return new ThreeDsSubcomponent(this);
    }

    /**
     * The event is assumed to be a WebPaymentEventWrapper whose kind is a WebPaymentEvent;
     * anything else fails the cast.
     */
    @Override public final void handleEvent(app.wiring.EnumValuePair e) {
        WebPaymentEventWrapper we = (WebPaymentEventWrapper) e;
        WebPaymentEvent p = (WebPaymentEvent) we.kind;
        Object arg = we.value;

        // Cases follow the declaration order of WebPaymentEvent, so reordering that enum changes
        // which branch runs.
        switch (p.ordinal()) {
        case 0:
            ((ThreeDsSubcomponent) this.screen).routeProvider
                .enabledProperty.setValue((Boolean) arg);
            break;

        // A URL load clears pageBody so only one content source is set; loaded is reset before
        // loading again.
        case 1:
            Analytics.trackBare("Card_3dSecure_Shown");
            this.challengeState.setUrl((String) arg);
            this.challengeState.setPageBody(null);

            this.challengeState.setLoaded(false);
            this.challengeState.loadContent();

            break;

        // An inline page body clears the URL, mirroring the URL case.
        case 2:
            Analytics.trackBare("Card_3dSecure_Shown");
            this.challengeState.setUrl(null);
            this.challengeState.setPageBody((String) arg);

            this.challengeState.setLoaded(false);
            this.challengeState.loadContent();

            break;

        // Shows a two-choice dialog built from the profile's pending message and action labels.
        case 3:
            ContactSource profile = this.session.getProfile();
            SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
            builder.title = profile.pendingMessage();
            builder.addPrimaryAction(new fd.IndexedAction(14), profile.primaryActionLabel());
            builder.addSecondaryAction(new ActionFactory(0), profile.secondaryActionLabel());
            SimpleRequest request = builder.build();
            ((ThreeDsSubcomponent) this.screen).dialogPresenter.showRequest(request);
            break;

        // Shows a single-button alert with the profile's confirm label.
        case 4:
            ActionFactory action = new ActionFactory(0);
            String label = this.session.getProfile().confirmLabel();
            app.action.RequestAction button = new app.action.RequestAction(action,
                new app.observers.ButtonModel(label, app.observers.ButtonStyle.PRIMARY));
            StringUtils.showMessage(null, this.session.getProfile().alertMessage(), button,
                ((ThreeDsSubcomponent) this.screen).dialogPresenter);
            break;
        }
    }
}
