package presenter;

import app.time.TimeSyncer;
import app.checkout.CancelInfo;
import app.checkout.CompositeStep;
import app.checkout.ConnectionSet;
import app.checkout.PendingDialog;
import app.coupons.CouponDetails;
import app.dispatch.TaggedDispatcher;
import app.format.DurationFormatter;
import app.format.ServiceSupplier;
import app.format.UnitLabels;
import app.icons.IconResolver;
import app.items.SwitchSupplier;
import app.lazy.LazyFactory;
import app.logging.Logger;
import app.logging.TraceMarker;
import app.observers.ButtonModel;
import app.observers.ControllerView;
import app.observers.ResultView;
import app.observers.TransitionNavigator;
import app.observers.TransitionType;
import app.payment.select.ErrorConsumer;
import app.payment3.UnitSystem;
import app.plural.PluralRules;
import app.presentation3.OptionsDialog;
import app.contacts.ContactSource;
import app.ride.RideSession;
import app.screen.ScreenSupplier;
import app.texts.ErrorFallbacks;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewListenerRegistry;
import app.update.DispatchConsumer;
import app.util4.CollectionUtils;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import android.os.Looper;
import app.support.MainHandler;
import util.handler.Clock;

import texts.PaymentStrings;
import texts.WalletStrings;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublish;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;

import java.util.Optional;

/**
 * Shared presenter base that owns the view holder, the shared view-event stream and the dialog
 * controller for one screen.
 */
public abstract class BasePresenter implements ViewListenerRegistry, Presenter {
    public final Logger logger = Logger.forClass(this.getClass());
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Observable viewEvents;
    public final CompositeStep dialogController;
    public final TimeSyncer store;
    public final RideSession rideSession;
    public final ViewBinder viewBinder = new ViewBinder(7);
    public final CancelInfo viewHolder;
    public final IconResolver sessionStore;
    public final Scheduler scheduler;
    public final BaseViewPresenter interactor;
    /**
     * The ride session, the icons and the view state again, under the names the presenters read
     * them by; set here before the hooks that read them run (createInteractor, createViewEvents).
     */
    public final RideSession session;
    /** The ride session again, under the name the preorder and trip-complete screens read their texts by. */
    public final RideSession textProvider;
    /** The ride session again, under the name the address screen reads its labels by. */
    public final RideSession resources;
    public final RideSession components;
    /** The ride session again, under the name the saved cards screen reads its texts by (getStrings). */
    public final RideSession config;
    public final IconResolver icons;
    /** The icons again, under the name the order details screen reads them by. */
    public final IconResolver iconFactory;
    public final BaseViewPresenter view;
    public final BaseViewPresenter screen;
    public final BaseViewPresenter model;
    public final BaseViewPresenter holder;
    public final BaseViewPresenter state;
    /** The view state again, under the name the account screens read their bindings by. */
    public final BaseViewPresenter binding;
    /** The ride session and the icons again, under the names the support screens read them by. */
    public final RideSession dependencies;
    public final IconResolver images;
    /** The ride session and the icons again, under the names the wallet screens read them by. */
    public final RideSession services;
    public final IconResolver mainComponent;
    /** The texts, the view state and the icons again, under the names the help screen reads them by. */
    public final java.util.function.Supplier<ContactSource> contactSourceProvider;
    public final BaseViewPresenter layout;
    public final IconResolver stringProvider;
    /** The ride session (its current texts and colours) again, under the name the chat and theme screens read them by (the view state is binding, above). */
    public final RideSession theme;
    /** The ride session again, under the name the trip list screen reads its title by. */
    public final RideSession strings;
    /** The dialog controller again, under the name the checkout screens reach it by. */
    public final CompositeStep screenPresenter;
    /**
     * The main-thread handler that view events are posted to (DispatchConsumer kind 6), so a
     * presenter takes each event after the emitting call has returned.
     */
    public final Clock handler = new MainHandler(Looper.getMainLooper());
    /** The passenger's texts (the ride session's), as the payment screens read their notices. */
    public final java.util.function.Supplier<ContactSource> localization;

    /** The app's context, which the presenters' texts are read in (the order status names). */
    public final android.content.Context context() {
        return app.map.ImageCache.appContext;
    }

    public BasePresenter(ServiceDependencies dependencies) {
        this.rideSession = dependencies.repository;
        this.sessionStore = dependencies.api;
        this.session = this.rideSession;
        this.textProvider = this.rideSession;
        this.resources = this.rideSession;
        this.components = this.rideSession;
        this.config = this.rideSession;
        this.icons = this.sessionStore;
        this.iconFactory = this.icons;
        this.dependencies = this.rideSession;
        this.images = this.sessionStore;
        this.localization = this.rideSession::getProfile;
        this.services = this.rideSession;
        this.mainComponent = this.sessionStore;
        this.contactSourceProvider = this.rideSession::getProfile;
        this.stringProvider = this.sessionStore;
        this.theme = this.rideSession;
        this.strings = this.rideSession;
        this.store = dependencies.store;
        this.scheduler = dependencies.scheduler;
        this.viewHolder = new CancelInfo(this.viewBinder);
        // createInteractor is called from this constructor, so subclass fields are not yet
        // initialized while it runs.
        this.interactor = this.createInteractor();
        this.view = this.interactor;
        this.screen = this.interactor;
        this.model = this.interactor;
        this.holder = this.interactor;
        this.state = this.interactor;
        this.layout = this.interactor;
        this.binding = this.interactor;
        Observable events = this.createViewEvents().doOnNext(new DispatchConsumer(this, 6));
        ErrorConsumer errorConsumer = new ErrorConsumer(this.logger, 5);
        // Errors in view events are logged by the ErrorConsumer rather than ending the stream at
        // this point.
        ObservablePublish publish = new ObservablePublish(events.doOnError(errorConsumer));
        // Publish plus refCount lets all subscribers share one upstream subscription, which is
        // disposed when the last subscriber leaves.
        this.viewEvents = new ObservableRefCount(publish);
        this.rideSession.getProfile();
        ViewSupplier viewSupplier = new ViewSupplier(this, 0);
        ViewSupplier hasViewSupplier = new ViewSupplier(this, 1);
        CompositeStep controller = new CompositeStep();
        Logger controllerLogger = Logger.forClass(CompositeStep.class);
        controller.logger = controllerLogger;
        controller.tag = "";
        // The dialog controller reads the view through suppliers, so it always sees whatever view
        // is attached at the moment.
        controller.viewSource = new ScreenSupplier(viewSupplier, 6);
        controller.hasView = hasViewSupplier;
        this.dialogController = controller;
        this.screenPresenter = controller;
    }

    public abstract void inject(EnumValuePair request);

    /** The wallet selection's texts (WalletSelectionPresenter). */
    public final WalletStrings walletStrings() {
        return new WalletStrings();
    }

    /** The texts of the dialog shown while a payment continues in a wallet app (WalletSelectionPresenter). */
    public final PaymentStrings paymentStrings() {
        return new PaymentStrings();
    }

    /**
     * Does nothing when no dialog is pending. The pending dialog is cleared before the target is
     * notified, so the same dialog cannot fire twice.
     */
    public final void dispatchDialogAction(ButtonModel action) {
        CompositeStep controller = this.dialogController;
        if ((PendingDialog) controller.pendingDialog != null) {
            String message = "dialogActionChosen " + action;
            ((Logger) controller.logger).info(message);
            PendingDialog pending = (PendingDialog) controller.pendingDialog;
            String tag = pending.id;
            ResultView dialog = (ResultView) pending.dialog;
            controller.pendingDialog = null;
            TaggedDispatcher dispatcher = (TaggedDispatcher) controller.dispatcher;
            ConnectionSet target = (ConnectionSet) dispatcher.getTarget();
            target.onDialogActionChosen(tag, action, dialog);
        }

    }

    public void handleDialogAction(ButtonModel action) {
        this.dispatchDialogAction(action);
    }

    public abstract Observable createViewEvents();

    public abstract BaseViewPresenter createInteractor();

    public final ContactSource getTrackingCache() {
        LazyFactory factory = new LazyFactory(this.rideSession, 1);
        // Builds the cache once, stores it back on the session, and returns that same instance on
        // later calls.
        ContactSource cache = (ContactSource) CollectionUtils.getOrCreate(this.rideSession.routeCache, factory);
        this.rideSession.routeCache = cache;
        return cache;
    }

    /**
     * The screen texts of the current locale for no particular vehicle type, which gives the
     * general role.
     */
    public final CouponDetails couponDetails() {
        return this.rideSession.resolveRideType(null);
    }

    /** The ride type's texts again, under the name the address screen reads them by. */
    public final CouponDetails details() {
        return couponDetails();
    }

    /**
     * The screen texts of the current locale, under the name the payment-code and settings
     * screens read them by.
     */
    public final CouponDetails localization() {
        return couponDetails();
    }

    /**
     * The texts of the current locale, as the fare, card-form and order screens read them: the
     * session's ContactSource.
     */
    public final ContactSource strings() {
        return this.rideSession.strings();
    }

    public final UnitLabels getDistanceLocalizator(UnitSystem unitSystem) {
        RideSession session = this.rideSession;
        // A null unit system is only logged, not rejected, and processing goes on with null.
        if (unitSystem == null) {
            TraceMarker trace = new TraceMarker();
            session.log.error("Getting distance localizator with null measurement system", trace);
        }

        UnitSystem current = session.account;
        // Changing the unit system drops the cached labels so they are rebuilt for the new system;
        // the same system keeps the cached labels.
        if (current == null || !current.equals(unitSystem)) {
            session.repository = null;
            session.account = unitSystem;
        }

        SwitchSupplier supplier = new SwitchSupplier(21, session, unitSystem);
        UnitLabels labels = (UnitLabels) CollectionUtils.getOrCreate(session.repository, supplier);
        session.repository = labels;
        return labels;
    }

    /**
     * Created once and then cached on the session's store field.
     */
    public final DurationFormatter getLocalizer() {
        RideSession session = this.rideSession;
        ServiceSupplier supplier = new ServiceSupplier(session, 0);
        DurationFormatter formatter = (DurationFormatter) CollectionUtils.getOrCreate(session.store, supplier);
        session.store = formatter;
        return formatter;
    }

    /**
     * Created once and then cached on the session's config field.
     */
    public final PluralRules getCacheLoader() {
        RideSession session = this.rideSession;
        ServiceSupplier supplier = new ServiceSupplier(session, 5);
        PluralRules rules = (PluralRules) CollectionUtils.getOrCreate(session.config, supplier);
        session.config = rules;
        return rules;
    }

    public void onResult(Object view) {
        this.attachView((ControllerView) view);
    }

    public final Optional getView() {
        return Optional.ofNullable((ControllerView) this.viewHolder.view);
    }

    /**
     * The fallback texts of this screen's error dialogs (retry, cancelled), from the session's
     * texts.
     */
    public final ErrorFallbacks errorContext() {
        return (ErrorFallbacks) strings();
    }

    /** The attached view, as getView gives it. */
    public final Optional optionalView() {
        return getView();
    }

    /** The attached view, the listener events are handed on to, as getView gives it. */
    public final Optional listener() {
        return getView();
    }

    /** The attached view, which the cancel screen's commands run against, as getView gives it. */
    public final Optional getContact() {
        return getView();
    }

    /** The attached view, which the order details screen replays its map hand-over on, as getView gives it. */
    public final Optional pendingAction() {
        return getView();
    }

    /** The durations' formatter (getLocalizer), under the name the order details screen calls it by. */
    public final DurationFormatter durationFormatter() {
        return getLocalizer();
    }

    public final void attachView(ControllerView view) {
        CancelInfo holder = this.viewHolder;
        ControllerView current = (ControllerView) holder.view;
        // Attaching the same view again only logs a warning; null with null is silent.
        if (current == view) {
            if (view != null) {
                Object[] args = new Object[]{view, holder};
                ((Logger) holder.logger).warn("View {} is already set to controller {}", args);
            }
        } else {
            ViewLifecycle listener = (ViewLifecycle) holder.listener;
            if (current != null) {
                // The old view is always detached before the new view is considered, even when the
                // new view is then refused.
                listener.onViewDetached(current);
            }

            // An inactive controller does not take the view.
            ControllerView newView;
            if (!holder.active && view != null) {
                // A refused view gets its transition set to NONE, and the holder is left empty.
                TransitionType transition = TransitionType.NONE;
                if (view instanceof TransitionNavigator) {
                    TransitionNavigator navigator = (TransitionNavigator) view;
                    navigator.setTransition(transition);
                }

                newView = null;
            } else {
                newView = view;
            }

            holder.view = newView;
            if (newView != null) {
                try {
                    listener.onViewAttached(newView);
                } catch (ClassCastException e) {
                    StringBuilder message = new StringBuilder();
                    message.append("Unable to cast ");
                    message = message.append(newView.getClass().getName());
                    message.append(" to interface of view for controller ");
                    message = message.append(CancelInfo.class.getName());
                    String text = message.toString();
                    throw new RuntimeException(text, e);
                }
            }
        }

        CompositeStep controller = this.dialogController;
        // This runs even when the view did not change. A null view dismisses the pending dialog
        // but keeps its pending entry so it can be restored when a view comes back.
        if (view == null) {
            PendingDialog pending = (PendingDialog) controller.pendingDialog;
            if (pending != null) {
                ResultView dialog = (ResultView) pending.dialog;
                if (dialog != null) {
                    ((OptionsDialog) dialog).dismiss();
                }

                pending.dialog = null;
            }
        } else {
            controller.restorePendingDialog();
        }

    }

    /**
     * Binds the presenter to the navigator that shows it: the navigator hears each view that
     * attaches to the presenter or leaves it (Navigator.withEvent waits on that).
     */
    @Override
    public void attach(app.checkout.Navigator host) {
        addListener(host);
    }

    @Override
    public final void addListener(ViewLifecycle viewLifecycle) {
        this.viewBinder.addListener(viewLifecycle);
    }

    /** The distance and height unit labels of a unit system, in the session's texts and number format. */
    public final app.format.UnitLabels unitLabels(app.payment3.UnitSystem unitSystem) {
        return new app.format.UnitLabels(unitSystem, this.rideSession.getProfile(), this.rideSession.getSettings());
    }

    /** addListener under the name the order details screen calls it by. */
    public final void addCallback(ViewLifecycle viewLifecycle) {
        addListener(viewLifecycle);
    }

}
