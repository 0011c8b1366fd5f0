/*
 * Edits one stop of an order route: the constructor picks a step controller from the colour
 * resource's kind and sets the toolbar's remove action, bindComponent builds the view presenter,
 * the two autocomplete sources and the resolvers, and onStart wires typed, focused and seed
 * queries into a switching search plus a combined progress flag. onUiEvent then turns confirm
 * events into back navigation, skipping, removal, a place-picker sheet, or insertion of a chosen
 * search result into the route. bindComponent must run before onStart and onUiEvent, because only
 * it sets routeState, searchController and placePicker. stepPending and finishing together decide
 * whether finishStep shows progress.
 */
package ui.stops;

import app.tasks.PlaceCallable;

import app.core3.CacheConfig;

import app.checkout.CompositeStep;

import app.presenter.state.RemoveAction;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.StopActionEvent;

import app.screen3.LocatedPoint;
import app.screen3.ConfirmEvent;
import app.screen3.ConfirmEventMessage;

import app.ui.screen.TextFieldPresenter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;

import app.provider.DataProvider;

import app.text.format.MessageBuilder;

import app.payment3.NearbyPlace;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

import app.core2.ComponentFactory;
import app.core2.StateSource;

import app.order.flow.OrderScreen;
import app.order.flow.NavigationAction;

import app.dispatch2.ViewModelProviderHelper;
import app.dispatch2.ResultHandler;

import app.factory.CheckoutInteractor;
import app.factory.SheetFactory;
import app.factory.TripScreenRouter;
import app.factory.ResultMapper;

import app.availability.OrderStreamController;

import app.route.Route;
import app.route.RoutePoint;

import app.injection.AppComponent;

import app.ui.colors.ColorResource;

import app.booking2.PairCombiner2;

import app.runnables.Action2;
import checks.Checks;

import app.state.ItemStore;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import app.session2.DismissHandler;

import app.bottombar2.BottomBarEventConsumer;

import app.analytics.params.WaypointParams;
import app.analytics.params.ParamDefaults;

import analytics2.Analytics;

import app.screen.bindings.MultiFunction;
import app.screen.bindings.ScreenModule;

import presenter.BasePresenter;

import places.PlacesComponent;

import app.cache2.PlaceService;

import deferred.DeferredCall;

import app.stops.CoordinateStop;
import app.stops.PlaceStop;
import app.stops.StopDescriptor;
import app.stops.StopKind;
import app.payment3.Location2;
import app.stops.CurrentLocationStop;

import app.reset.SharedInstance;

import app.delivery.StopType;

import app.util4.KeyValueEntry;

import app.sync.ActionHolder;

import app.logging.Logger;

import app.search.CachedAutoComplete;
import app.search.RemoteAutoComplete;

import app.instrument.AddressFormatter;

import app.notify.ViewContext;

import app.coupons.CouponDetails;

import routeinput.RideScreenPresenter;
import routeinput.RideState;
import routeinput.SaveAddressHandler;

import app.geo.AddressGeocoder;

public class StopEditorPresenter extends OrderScreen {

    /**
     * Order stream shared with every step controller; its driverPool is the route edited here and
     * its searchRequest stream feeds the search-active flag in onStart.
     */
    public final OrderStreamController appComponent;
    /**
     * Chosen once in the constructor; bound in onStart, released in onStop, and asked for the
     * selected index and action type whenever a result lands.
     */
    public final StopController stepFlow;
    /**
     * The same object as appComponent.driverPool, so every insert and removal made here acts on
     * that stream's route.
     */
    public final Route stopList;
    public final boolean isDropoffStep;
    /**
     * Set in bindComponent with the cached source as primary and the remote source as secondary;
     * onStart casts them back to those two types.
     */
    public StateSource routeState;
    public ViewModelProviderHelper searchController;
    public CheckoutInteractor placePicker;
    /**
     * Set by finishStep and cleared by the back and remove events.
     */
    public boolean stepPending;
    /**
     * Set once the place picker opens; from then on finishStep neither marks a step pending nor
     * shows progress.
     */
    public boolean finishing;
    /** The address chosen on this screen, read by its opener when it closes (ResultMapper kind 4); null until set. */
    public Object currentAddress;

    /**
     * Builds the step controller for the screen's kind, records whether this is the dropoff step,
     * then tells the view which remove action its toolbar offers.
     */
    public StopEditorPresenter(ViewContext viewContext, OrderStreamController appComponent, ColorResource colorResource) {
        super(viewContext);
        this.appComponent = appComponent;
        stopList = appComponent.driverPool;
        int color = colorResource.getColor();
        // Set first: a stop step (CacheConfig) sends the stop's value as it is built.
        eventFactory = new PairCombiner2(26);
        StopController stepFlow;
        // Kind 0 edits the destination from the toolbar, kind 1 edits the stop at the resource's
        // index, kind 2 edits the pickup, and every other kind gets a composite
        // pickup-then-destination flow.
        switch (MessageBuilder.kindOf(color)) {
            case 0:
                stepFlow = new DestinationToolbarStop(new ViewActionConsumer(this, 0), appComponent, new Action2(this, 14));
                break;
            case 1:
                stepFlow = new CacheConfig(new ViewActionConsumer(this, 1), appComponent, colorResource.getResId(), new Action2(this, 14));
                break;
            case 2:
                stepFlow = new PickupStop(new ViewActionConsumer(this, 2), appComponent, null, new Action2(this, 14));
                break;
            default:
                // Both child steps share one view-action consumer of kind 3 and report to the
                // composite through Action2 kind 13; only the composite holds the presenter's
                // finish callback, kind 14, and the pickup child gets null.
                ViewActionConsumer viewActions = new ViewActionConsumer(this, 3);
                Action2 onFinished = new Action2(this, 14);
                CompositeStep compositeStep = new CompositeStep();
                stepFlow = compositeStep;
                compositeStep.disposables = new CompositeDisposable();
                compositeStep.onFinished = onFinished;
                compositeStep.viewActions = viewActions;
                compositeStep.orderStream = appComponent;
                PickupStop pickupStop = new PickupStop(viewActions, appComponent, new Action2(stepFlow, 13), null);
                compositeStep.pickupStep = pickupStop;
                DestinationStopModel destinationStop = new DestinationStopModel(viewActions, appComponent, new Action2(stepFlow, 13));
                compositeStep.destinationStep = destinationStop;
                boolean pickupSelected = pickupStop.isComplete();
                SharedInstance signal = SharedInstance.INSTANCE;
                // Starts on the destination once a pickup has been chosen
                if (pickupSelected) {
                    compositeStep.currentStep = destinationStop;
                    // Pushing the shared signal into the chosen child's event subject starts that
                    // child, so exactly one of the two is active after construction.
                    destinationStop.destinationEvents.onNext(signal);
                } else {
                    compositeStep.currentStep = pickupStop;
                    pickupStop.pickupEvents.onNext(signal);
                }
                break;
        }
        this.stepFlow = stepFlow;
        // Compares the raw colour value with 4, not its kind, and gates the skip analytics event
        // in onUiEvent.
        isDropoffStep = color == 4;
        PickupDestinationState action = PickupDestinationState.SET_TOOLBAR_ACTION;
        RemoveAction removeAction;
        switch (MessageBuilder.kindOf(color)) {
            case 0:
                removeAction = RemoveAction.DELETE;
                break;
            case 1:
                // For example a resource index of 3 on a route with 3 points hides removal (NONE),
                // while 4 points allows DELETE.
                removeAction = stopList.points.size() == colorResource.getResId() ? RemoveAction.NONE : RemoveAction.DELETE;
                break;
            case 2:
            default:
                removeAction = RemoveAction.NONE;
                break;
            case 3:
                removeAction = RemoveAction.SKIP;
                break;
        }

        // Sent once at construction; onStart later sends the pickup and destination states.
        dispatch(action, removeAction);
    }

    @Override
    public final void onStop() {
        super.onStop();
        stepFlow.release();
    }

    @Override
    public final void onStart() {
        super.onStart();
        StopController stepFlow = this.stepFlow;
        // Streams are bound before the default and edit states are read, so the dispatched states
        // come from a bound controller.
        stepFlow.bindStreams();
        dispatch(PickupDestinationState.SET_PICKUP_STATE, stepFlow.getDefaultState());
        dispatch(PickupDestinationState.SET_DESTINATION_STATE, stepFlow.getEditState());
        StateSource routeState = this.routeState;
        BasePresenter basePresenter = this.presenter;
        Observable typedQueries = stepFlow.transformActions(basePresenter.viewEvents);
        Observable focusQueries = stepFlow.transformEvents(basePresenter.viewEvents)
                .map(new StopStreamOps(19));

        // Gives the focused field suggestions before anything is typed: a focused pickup yields
        // one empty PICKUP query, otherwise a focused destination yields an empty DESTINATION
        // query, and with neither focused no seed is sent.
        Observable seedQuery;
        if (stepFlow.getDefaultState().focused) {
            seedQuery = Observable.just(new KeyValueEntry("", StopType.PICKUP));
        } else {
            seedQuery = stepFlow.getEditState().focused
                    ? Observable.just(new KeyValueEntry("", StopType.DESTINATION))
                    : ObservableEmpty.INSTANCE;
        }

        // flatMap with the identity function and a concurrency of 3 merges the three query
        // sources; switchMap disposes the running search when a newer query arrives, so only the
        // latest query's results reach the hints consumer of kind 1.
        Disposable searchDisposable = ((Observable) Observable.fromArray(new ObservableSource[]{typedQueries, focusQueries, seedQuery}))
                .flatMap(Functions.identity(), 3)
                .switchMap(new MultiFunction(routeState, 16))
                .subscribe(new ProgressHintsConsumer(this, 1));
        // Starts with true because combineLatest emits nothing until every source has emitted
        // once; without it the progress hint would wait for the first search request.
        Observable searchActive = Observable.concat(Observable.just(true), ((Observable) appComponent.searchRequest.valueStream)
                .map(new StopStreamOps(20)));
        // Both subscriptions go into the screen's disposables so they end with the screen's
        // lifecycle; the loading flags of the cached and remote sources are merged before being
        // combined with the search-active flag.
        disposables.addAll(
                searchDisposable,
                Observable.combineLatest(
                        searchActive,
                        Observable.merge(
                                ((CachedAutoComplete) routeState.primary).loadingSubject,
                                ((RemoteAutoComplete) routeState.secondary).loadingSubject),
                        new StopStreamOps(18))
                        .subscribe(new ProgressHintsConsumer(this, 0)));
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        ScreenModule screenModule;
        AppComponent component2;
        // The application object is cast to AppComponent and provides the service dependencies,
        // settings and search sessions used below.
        AppComponent component = (AppComponent) appComponent.application;
        ServiceDependencies user = component.serviceDependencies();
        Checks.checkNotNull(user);
        RideScreenPresenter ridePresenter = new RideScreenPresenter(user);
        CouponDetails couponDetails = ridePresenter.couponDetails();
        RideState rideState = (RideState) ridePresenter.view;
        // Fills the toolbar with the CROSS icon and title, then gives both text fields their hints
        // and the same input type.
        rideState.routeProvider.submit(ridePresenter.icons.get("CROSS"));
        String title = ridePresenter.strings().toolbarTitle();
        rideState.routeProvider.setText(title);
        String firstHint = couponDetails.firstFieldHint();
        TextFieldPresenter firstField = rideState.pickupField;
        firstField.setHint(firstHint);
        firstField.setInputType(257);
        String secondHint = couponDetails.secondFieldHint();
        TextFieldPresenter secondField = rideState.destinationField;
        secondField.setHint(secondHint);
        secondField.setInputType(257);
        rideState.mapLayer.setText(couponDetails.footerText());
        SaveAddressHandler saveAddressHandler = new SaveAddressHandler(ridePresenter);
        rideState.waypointsField.applyItemStyle(saveAddressHandler);
        // Formatter and geocoder come from the component's providers each time bindComponent runs.
        ridePresenter.geocoder = (AddressFormatter) appComponent.addressFormatterProvider.get();
        ridePresenter.addressResolver = (AddressGeocoder) appComponent.geocoderProvider.get();
        presenter = ridePresenter;
        screenModule = (ScreenModule) appComponent.placeSearchProvider.get();
        component2 = (AppComponent) appComponent.application;
        ActionHolder actionHolder = (ActionHolder) component2.provideSettings();
        Checks.checkNotNull(actionHolder);
        // The item store wraps a place-search module and the settings action holder; the cached
        // autocomplete reads through it.
        ItemStore screen = new ItemStore(1, screenModule, actionHolder);
        PlacesComponent placesComponent = component.provideSearchSession();
        DataProvider dataProvider = appComponent.provideRegionResolver();
        CachedAutoComplete cachedAutoComplete = new CachedAutoComplete(screen, placesComponent, dataProvider);
        // A second search session and region resolver are fetched for the remote source rather
        // than reusing those given to the cached source.
        placesComponent = component.provideSearchSession();
        dataProvider = appComponent.provideRegionResolver();
        RemoteAutoComplete remoteAutoComplete = new RemoteAutoComplete(placesComponent, dataProvider);
        // The two sources are combined into the state source that onStart's switchMap queries.
        routeState = new StateSource(19, cachedAutoComplete, remoteAutoComplete, false);
        screenModule = (ScreenModule) appComponent.placeSearchProvider.get();
        ActionHolder actionHolder2 = (ActionHolder) component2.provideSettings();
        Checks.checkNotNull(actionHolder2);
        // A separate item store and search session back the controller that resolves a chosen
        // result in onUiEvent.
        ItemStore itemStore = new ItemStore(1, screenModule, actionHolder2);
        placesComponent = component.provideSearchSession();
        ViewModelProviderHelper searchRouteController = new ViewModelProviderHelper();
        searchRouteController.store = Logger.forClass(ViewModelProviderHelper.class);
        searchRouteController.factory = itemStore;
        searchRouteController.cache = placesComponent;
        this.searchController = searchRouteController;
        // The checkout interactor opens the place-picker sheet on event 7; checkNotNull fails fast
        // if the factory returns null.
        CheckoutInteractor checkoutInteractor = ((ComponentFactory) appComponent.factory).create();
        Checks.checkNotNull(checkoutInteractor);
        this.placePicker = checkoutInteractor;
    }

    /**
     * A stop's action goes to the view as its state and value.
     */
    public final void onAction(StopActionEvent event) {
        dispatch(event.kind, event.value);
    }

    /**
     * Forwards any state and value to the view; setBusy and the step controllers route their
     * updates through here or onAction.
     */
    public final void postState(PickupDestinationState state, Object value) {
        dispatch(state, value);
    }

    /**
     * Shows or hides the screen's progress while a step is pending, through the same
     * SHOW_PROGRESS state the search's progress flag posts.
     */
    public final void setBusy(boolean busy) {
        postState(PickupDestinationState.SHOW_PROGRESS, busy);
    }

    /**
     * Only marks a step as pending and shows progress; once finishing is set by the picker event
     * this call does nothing.
     */
    public final void finishStep() {
        if (!finishing) {
            stepPending = true;
            setBusy(true);
        }
    }

    @Override
    public final void onUiEvent(EnumValueBase enumValueBase) {
        ConfirmEventMessage message = (ConfirmEventMessage) enumValueBase;
        // Dispatches on the ordinal of the confirm event's kind; ordinals 3 to 6 and any other are
        // ignored.
        switch (((ConfirmEvent) message.kind).ordinal()) {
            case 0:
                // Going back records the BACK action and drops any pending step before navigating.
                navAction = NavigationAction.BACK;
                stepPending = false;
                goBack();
                break;
            case 1:
                // The skip event is tracked only on the dropoff step; both cases then fall into
                // finishStep.
                if (isDropoffStep) {
                    int defaultKind = ParamDefaults.DEFAULT_KIND;
                    Analytics.trackBare("Dropoff_Skip");
                }
                finishStep();
                break;
            case 2:
                // Removes only an index inside the list, for example selected index 2 on a
                // two-point route removes nothing, yet pending and progress are still cleared.
                int currentIndex = stepFlow.getSelectedIndex();
                if (currentIndex < stopList.points.size()) {
                    stopList.removePoint(currentIndex);
                }
                stepPending = false;
                setBusy(false);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                break;
            case 7:
                // Set before the sheet opens so a later skip cannot mark a step pending while the
                // picker is shown.
                finishing = true;
                int pickerIndex = stepFlow.getSelectedIndex();
                CheckoutInteractor checkoutInteractor = placePicker;
                // Throws NullPointerException when bindComponent has not set placePicker, before
                // any sheet is started.
                checkoutInteractor.getClass();
                // Starts the picker sheet for the index read above, flattens its result with
                // mapper kind 1, runs the dismiss handler when the chain ends either way, and
                // hands the result to the bottom-bar consumer with that same index.
                disposables.addAll(
                        new MaybeDoFinally(
                                new MaybeFlatten(
                                        checkoutInteractor.service.start(this, new SheetFactory(checkoutInteractor, appComponent, pickerIndex), new TripScreenRouter(checkoutInteractor, 12)),
                                        new ResultMapper(1)),
                                new DismissHandler(this, 26))
                                .subscribe(new BottomBarEventConsumer(pickerIndex, 3, this)));
                break;
            case 8:
                LocatedPoint point = (LocatedPoint) message.value;
                int selectedIndex = stepFlow.getSelectedIndex();
                StopKind location = point.place.getLocation();
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                // Logs the selection with the selected index, the place's location kind and the
                // point's kind and zoom before resolving it.
                Analytics.trackEvent("Waypoint_Selected_From_List", new WaypointParams(selectedIndex, location, point.kind, point.zoom));
                ViewModelProviderHelper searchController = this.searchController;
                searchController.getClass();
                StopDescriptor place = point.place;
                RoutePoint routePoint;
                // Location kinds 0 and 1 already carry a waypoint and wrap it directly; kinds 2
                // and 3 build a point whose address is resolved lazily.
                switch (place.getLocation().ordinal()) {
                    case 0:
                    case 1:
                        routePoint = stopList.wrapPoint(((CurrentLocationStop) place).getWaypoint());
                        break;
                    case 2:
                        PlaceStop stop = (PlaceStop) place;
                        ScreenModule screenModule = (ScreenModule) ((ItemStore) searchController.factory).screen;
                        screenModule.getClass();
                        NearbyPlace nearbyPlace = stop.place;
                        PlaceService placeService = screenModule.router;
                        // Uses the stored place when present, otherwise loads it
                        Maybe storedPlace = new MaybeFromCallable(new PlaceCallable(9, placeService, nearbyPlace.placeId));
                        Single resolvedPlace = storedPlace.switchIfEmpty(new SingleDefer(new DeferredCall(16, screenModule, nearbyPlace)));
                        // Resolution errors are passed to the search controller's result handler
                        // of kind 0 as they occur.
                        SingleDoOnError placeWithErrors = new SingleDoOnError(resolvedPlace, new ResultHandler(searchController, 0));
                        String placeLabel = place.getLabel();
                        Maybe placeMaybe = placeWithErrors.toMaybe();
                        // The waypoint starts with only the place's label as display name; its
                        // address and location are left null for the resolved place to supply
                        // later.
                        Waypoint placeWaypoint = new Waypoint(WaypointType.ADDRESS_POINT);
                        placeWaypoint.address = null;
                        placeWaypoint.location = null;
                        placeWaypoint.displayName = placeLabel;
                        routePoint = new RoutePoint(stopList, placeWaypoint, placeMaybe);
                        break;
                    case 3:
                        CoordinateStop coordinateStop = (CoordinateStop) place;
                        PlacesComponent placesComponent = (PlacesComponent) searchController.cache;
                        // Coordinate stops are resolved by loading places for the stop's hint
                        // through the search session, with the same error handler as place stops.
                        SingleDoOnError coordinateWithErrors = new SingleDoOnError(placesComponent.loadPlaces(coordinateStop.hint), new ResultHandler(searchController, 0));
                        String label = place.getLabel();
                        Maybe coordinateMaybe = coordinateWithErrors.toMaybe();
                        Waypoint coordinateWaypoint = new Waypoint(WaypointType.ADDRESS_POINT);
                        coordinateWaypoint.address = null;
                        coordinateWaypoint.location = null;
                        coordinateWaypoint.displayName = label;
                        routePoint = new RoutePoint(stopList, coordinateWaypoint, coordinateMaybe);
                        break;
                    default:
                        routePoint = null;
                        break;
                }

                // routePoint is set only for location kinds 0 to 3; for any other kind this call
                // throws NullPointerException before the route is touched.
                routePoint.getClass();
                // Reads the selected index again rather than reusing selectedIndex, and inserts or
                // replaces at that position before the label dispatch and the activation that
                // follow.
                stopList.insertOrReplace(stepFlow.getSelectedIndex(), routePoint);
                // The chosen label is sent under the controller's own action type, then the
                // controller is told a point was activated.
                dispatch(stepFlow.getActionType(), point.label);
                stepFlow.onActivated();
        }
    }
}
