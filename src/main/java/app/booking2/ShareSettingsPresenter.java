/*
 * Drives one of three screens chosen by an integer kind. Kind 0 shows an app name, a link and a
 * share button. Kind 1 is an income screen with an amount input. Kind 2 edits the premise of the
 * first route point and the pickup note. bindComponent builds the view and, for kinds 0 and 1, the
 * interactor; onActivate reads from or subscribes to that interactor, and handleEvent reacts to
 * view events, mostly by closing. The interactor field holds a different type per kind and is cast
 * accordingly, so kind and interactor must agree.
 */
package app.booking2;

import app.checkout.ConstructorArgs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.Objects;
import java.util.Optional;
import actions.CompleteAction;
import cache.ShareCache;
import data.IncomeLoader;
import app.screen.bindings.TipsTagMapper;
import app.screen.bindings.PreferenceWriter;
import data.ShareRepository;
import data.ShareSettings;
import data.ViewCallback;
import app.details.DetailsPresenter;
import app.injection.AppComponent;
import app.screens.ScreenDelegate;
import app.booking.DispatchConsumer;
import app.payment3.Address2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.ui.events.ExitEvent;
import app.screen3.ShareExitEvent;
import app.screen3.PickupDetailsEvent;
import app.screen3.PickupDetailsEventMessage;
import app.screen3.TipsEvent;
import app.screen3.TipsEventMessage;
import holders.SubjectHolder;
import app.tips.TipsPresenter;
import checks.Checks;
import inject.ValueProvider;
import interactors.IncomeInteractor;
import app.referral.share.ReferralShareState;
import interactors.ShareMapper;
import app.messages.BrandConfig;
import app.availability.OrderStreamController;
import app.route.Route;
import app.route.RoutePoint;
import app.order.flow.OrderScreen;
import share.ShareView;
import sharelayout.ShareBinding;
import app.presenter.state.AppInfoAction;
import app.presenter.state.DefaultDetailsAction;
import app.presenter.state.DefaultDetailsMessage;
import app.presenter.state.DefaultDetails;
import state.PickupDetails;
import texts.TextResources;
import app.observers.TransitionType;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.util4.GeoMath;
import app.util4.CollectionUtils;
import app.notify.ViewContext;



public final class ShareSettingsPresenter extends OrderScreen {
    // Selects which of the three screens this presenter drives.
    public int type;
    /**
     * Holds ReferralShareState for kind 0 and the income interactor for kind 1, both set by
     * bindComponent. For kind 2 it holds the OrderStreamController passed to the two-argument
     * constructor.
     */
    public Object interactor;
    /** The tip choices the income screen offers (type 1; DispatchConsumer kind 11 reads them). */
    public app.instrument.TipsRepository model;

    /**
     * The kind travels into the super call through ConstructorArgs.keep, and bindComponent
     * recovers it with ConstructorArgs.take.
     */
    public ShareSettingsPresenter(ViewContext context, int type) {
        // Set before the super call, which already binds the component by type.
        super(ConstructorArgs.keep(type, context));
        this.type = type;
        // The view's messages: the share screen's app info (AppInfoMessage, ActionEventFactory's
        // default kind), the default tip screen's tips info.
        this.eventFactory = type == 0 ? new wallet.topup.ActionEventFactory(29) : (kind, value) -> new app.presenter.state.TipsInfoMessage((Enum) kind, value);
    }

    @Override
    public final void onActivate() {
        CompositeDisposable disposables = this.disposables;
        int type = this.type;
        super.onActivate();
        switch (type) {
            case 0:
                {
                    // Kind 0 reads the app name and share link from the session's pending message,
                    // cast to BrandConfig, before subscribing to the cache.
                    BrandConfig appInfo = (BrandConfig) getSession().pendingMsg;
                    setState(AppInfoAction.SET_APP_NAME, appInfo.sharePassengerAppName);
                    setState(AppInfoAction.SET_APP_LINK, appInfo.sharePassengerLink);
                    ReferralShareState referralShareState = (ReferralShareState) this.interactor;
                    ShareCache cache = ((ShareRepository) referralShareState.repository).cache;
                    // Each change to the cached share items is switch-mapped through ShareMapper
                    // kind 0, so a newer emission cancels the previous inner stream. The results
                    // go to DispatchConsumer kind 10.
                    disposables.addAll(cache.store.observe(cache.items.values())
                            .switchMap(new ShareMapper(referralShareState, 0)).subscribe(new DispatchConsumer(this, 10)));
                    return;
                }
            case 1:
                // Each income value from the interactor is handed to DispatchConsumer kind 11.
                disposables.addAll(((IncomeInteractor) this.interactor).observeIncome().subscribe(new DispatchConsumer(this, 11)));
                return;
            default:
                {
                    OrderStreamController draft = (OrderStreamController) this.interactor;
                    // Kind 2 fills its fields once from the draft. The premise comes from route
                    // point 0's address, or null when there is no waypoint or no address. The
                    // pickup note is null when its Optional is empty.
                    Waypoint waypoint = draft.driverPool.getPoint(0).point;
                    Address2 address = waypoint != null ? waypoint.address : null;
                    emit(new DefaultDetailsMessage(DefaultDetailsAction.SET_DEFAULT_DETAILS,
                            new DefaultDetails(address != null ? address.premise : null,
                                    (String) ((Optional) draft.pickupNote.value).orElse(null))));
                    return;
                }
        }
    }

    @Override
    public TransitionType getTransition() {
        // Kind 1 fades, kind 2 slides to the bottom, and kind 0 keeps the superclass transition.
        switch (this.type) {
            case 1:
                return TransitionType.FADE;
            case 2:
                return TransitionType.TO_BOTTOM;
            default:
                return super.getTransition();
        }
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        switch (this.type) {
            case 0:
                // Only the EXIT kind closes the share screen; any other event is ignored.
                if (((ExitEvent) enumValueBase).kind == ShareExitEvent.EXIT) {
                    close();
                }
                return;
            case 1:
                {
                    EnumValueBase enumValueBase2 = (TipsEventMessage) enumValueBase;
                    // Ordinal 0 closes; ordinal 1 carries a Double amount to store; other ordinals
                    // are ignored.
                    int ordinal = ((TipsEvent) enumValueBase2.kind).ordinal();
                    if (ordinal == 0) {
                        close();
                    } else if (ordinal == 1) {
                        double amount = (Double) enumValueBase2.value;
                        IncomeLoader loader = ((IncomeInteractor) this.interactor).loader;
                        BehaviorSubject subject = ((SubjectHolder) loader.store).subject();
                        // Takes only the first value the store's subject emits, which is its
                        // current value if it has one, and maps it with TipsTagMapper kind 0.
                        // PreferenceWriter then turns it into a Completable that writes the
                        // amount, and completion runs CompleteAction kind 12. Example: entering
                        // 5.0 writes 5.0 once against that single value.
                        Observable observable = new ObservableTake<>(subject, 1L).map(new TipsTagMapper(loader, 0));
                        PreferenceWriter updater = new PreferenceWriter(loader, amount);
                        Disposable[] subscriptions = {new ObservableFlatMapCompletableCompletable<>(observable, updater, false)
                                .subscribe(new CompleteAction(this, 12))};
                        this.disposables.addAll(subscriptions);
                    }
                    return;
                }
            default:
                {
                    EnumValueBase enumValueBase3 = (PickupDetailsEventMessage) enumValueBase;
                    int ordinal2 = ((PickupDetailsEvent) enumValueBase3.kind).ordinal();
                    if (ordinal2 == 0) {
                        close();
                    } else if (ordinal2 == 1) {
                        PickupDetails details = (PickupDetails) enumValueBase3.value;
                        OrderStreamController draft = (OrderStreamController) this.interactor;
                        Optional optional = (Optional) draft.pickupNote.value;
                        // The note is written only when the comment differs from the stored one.
                        // The stored value is the comment after CollectionUtils.normalize, wrapped
                        // with ofNullable, so a null result stores an empty Optional.
                        if (!Objects.equals((String) optional.orElse(null), details.comment)) {
                            draft.pickupNote.setValue(Optional.ofNullable(CollectionUtils.normalize(details.comment)));
                        }
                        Route route = draft.driverPool;
                        RoutePoint point = route.getPoint(0);
                        Waypoint current = point.point;
                        Address2 currentAddress = current != null ? current.address : null;
                        String currentPremise = currentAddress != null ? currentAddress.premise : null;
                        String premise = details.premise;
                        // The route is rebuilt only when point 0 has a waypoint and the premise
                        // changed. The waypoint is copied, so the old point object is never mutated.
                        if (current != null && !Objects.equals(currentPremise, premise)) {
                            // Point 0 has a waypoint here, so the copy call is safe.
                            Waypoint copy = current.copy();
                            // A copy without an address gets a new one built from its location, so
                            // the premise always has an address to be set on.
                            Address2 address = copy.address;
                            if (address == null) {
                                Point2 location = GeoMath.toLatLng(copy.location);
                                address = copy.address = new Address2(location);
                            }
                            address.premise = premise;
                            // Point 0 is replaced with a new route point that wraps the edited
                            // copy.
                            route.replacePoint(0, route.wrapPoint(copy));
                        }
                        // Save closes the screen whether or not the note or premise changed.
                        close();
                    }
                    return;
                }
        }
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        // The kind is taken back from ConstructorArgs, where the constructors stored it with keep
        // before calling super.
        type = ConstructorArgs.take(type);
        switch (this.type) {
            case 0:
                {
                    ServiceDependencies inflater = ((AppComponent) appComponent.parent).provideViewInflater();
                    // Each branch requires the parent's inflater to be non-null before building
                    // its view.
                    Checks.notNull(inflater);
                    ShareView view = new ShareView(inflater, 1);
                    TextResources texts = view.texts();
                    ShareBinding binding = (ShareBinding) view.binding;
                    binding.toolbar.setNavigationIcon(view.icons.get("ARROW_LEFT"));
                    String title = view.titles.current().shareTitle();
                    binding.toolbar.setTitle(title);
                    String description = texts.shareDescription();
                    binding.description.setText(description);
                    // The share button's click handler is ClickHandler kind 8, built with the view
                    // and its texts.
                    ClickHandler clickHandler = new ClickHandler(8, view, texts);
                    binding.shareButton.setOnClick(clickHandler);
                    binding.shareButton.setText(view.details().getShareText());
                    presenter = view;
                    Object defaultState = ReferralShareState.DEFAULT;
                    ShareRepository repository = (ShareRepository) appComponent.shareRepository.get();
                    ShareSettings settings = (ShareSettings) appComponent.shareSettings.get();
                    ValueProvider settingsProvider = new ValueProvider(settings, 24);
                    Scheduler scheduler = ((AppComponent) appComponent.parent).provideIoScheduler();
                    Checks.notNull(scheduler);
                    // The interactor is built from the share repository, a ValueProvider kind 24
                    // over the share settings, and the parent's IO scheduler, which must be
                    // non-null.
                    interactor = new ReferralShareState(repository, settingsProvider, scheduler);
                    return;
                }
            case 1:
                {
                    ServiceDependencies inflater = ((AppComponent) appComponent.parent).provideViewInflater();
                    Checks.notNull(inflater);
                    ScreenDelegate view = new ScreenDelegate(inflater, 13);
                    TipsPresenter binding = (TipsPresenter) view.binding;
                    binding.title.setText(view.titles.current().incomeTitle());
                    ViewCallback callback = new ViewCallback(view, 17);
                    binding.amountInput.setOnValueChanged(callback);
                    presenter = view;
                    // Kind 1 takes its interactor and its tip options directly from the component.
                    interactor = appComponent.provideIncomeInteractor();
                    model = appComponent.tipOptions();
                    return;
                }
            default:
                {
                    ServiceDependencies inflater = ((AppComponent) appComponent.parent).provideViewInflater();
                    Checks.notNull(inflater);
                    ScreenDelegate view = new ScreenDelegate(inflater, 6);
                    TextResources texts = view.texts();
                    DetailsPresenter binding = (DetailsPresenter) view.binding;
                    binding.toolbar.setNavigationIcon(view.icons.get("CROSS"));
                    String title = view.titles.current().pickupDetailsTitle();
                    binding.toolbar.setTitle(title);
                    String premiseHint = texts.premiseHint();
                    binding.premiseInput.setHint(premiseHint);
                    binding.commentInput.setHint(texts.commentHint());
                    binding.saveButton.setText(texts.saveLabel());
                    // Kind 2 builds only the view; its interactor comes from the two-argument
                    // constructor.
                    presenter = view;
                    return;
                }
        }
    }

    /**
     * Builds the pickup details screen, kind 2, for the given draft; onActivate and handleEvent
     * later read that draft from the interactor field.
     */
    public ShareSettingsPresenter(ViewContext context, OrderStreamController draft) {
        super(ConstructorArgs.keep(2, context));
        this.type = 2;
        this.interactor = draft;
    }
}
