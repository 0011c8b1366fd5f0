/*
 * Backs the screen that edits one route stop as a saved place. Events 4 and 5 record the typed
 * name and address. Event 2 writes the name into the stop's address premise and then stores the
 * place: it creates a new entry when allowDelete is true, and otherwise updates the entry at
 * stopIndex. Other events close the screen, run a StateAction for stopIndex, or open the checkout
 * flow to pick another address. inject must run before any event, because it sets dataProvider and
 * checkoutInteractor, which the save, delete and pick branches dereference.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatten;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import app.storage.StoreAction;
import app.factory.CheckoutInteractor;
import app.factory.ModeFactory;
import app.factory.ActivityNavigator;
import checks.Checks;
import app.provider.DataProvider;
import demo.SwipeDemoHandler;
import app.passenger.presenter.EditPlaceModel;
import app.passenger.presenter.ScreenPresenter;
import app.plugins.ErrorLogConsumer;
import app.screen3.AddressEvent;
import app.screen3.AddressEventMessage;
import app.tasks.ErrorResumeHandler;
import dns.url.FunctionAdapter;
import app.session2.DismissHandler;
import app.injection.AppComponent;
import app.core2.ComponentFactory;
import app.notify.ViewContext;
import app.places.PlaceEntry;
import app.screen.bindings.PlacesCoordinator;
import app.cache2.StateAction;
import app.cache2.SavedPlacesStore;
import resources.CommonStrings;
import app.payment3.Waypoint;
import app.booking.DispatchConsumer;
import app.order.flow.OrderScreen;
import app.presenter.state.PlaceState;
import app.presenter.state.ServiceInfoWithText;
import strings.OrderStrings;
import swipedemo.SwipeDemoState;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.instrument.AddressLineFormatter;
import app.geo.AddressGeocoder;

public final class DropoffEditPresenter extends OrderScreen {
    /**
     * Fixed at construction. When true, the delete action is hidden in onStart and saving creates
     * a new PlaceEntry; when false, saving updates the stored entry at stopIndex.
     */
    public final boolean allowDelete;
    public CheckoutInteractor checkoutInteractor;
    public DataProvider dataProvider;
    /**
     * Latest text from event 5; it is null until that event arrives and is passed to both the
     * create and update paths.
     */
    public String placeAddress;
    /**
     * Latest text from event 4; event 2 copies it into the stop's address premise before saving.
     */
    public String placeName;
    public Waypoint stop;
    /**
     * Index into the saved-places store, used by the update and StateAction branches; a null value
     * throws NullPointerException when case 3 unboxes it.
     */
    public Integer stopIndex;
    /** The stop's comment (its address's premise, the entrance) as the screen was opened with it. */
    public String comment;

    public DropoffEditPresenter(ViewContext screenContext, Waypoint selectedStop, boolean isFixedPlace) {
        super(screenContext);
        this.stop = selectedStop;
        this.allowDelete = isFixedPlace;
        this.eventFactory = new PairCombiner2(9);
        // Saving starts enabled only when the stop already carries an address.
        setState(PlaceState.ALLOW_SAVE, selectedStop.address != null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This flag is the inverse of allowDelete, so a screen that creates a new place offers no
        // delete.
        setState(PlaceState.ALLOW_DELETE, !this.allowDelete);
        // placeAddress and placeName are still null here unless they were assigned before onStart.
        setState(PlaceState.SHOW_PLACE_INFO, new ServiceInfoWithText(this.stop.address, this.placeAddress, this.placeName));
    }

    @Override
    public final void inject(AppComponent appComponent) {
        final ServiceDependencies resources = ((AppComponent) appComponent.parent).screenResources();
        // Fails fast if the parent component supplies no screen resources.
        Checks.checkNotNull(resources);
        final ScreenPresenter view = new ScreenPresenter(resources, 0);
        // The place's address is shown as the session's geocoder formats it.
        view.addressFormatter = new AddressLineFormatter((AddressGeocoder) appComponent.geocoderProvider.get());
        final OrderStrings orderStrings = view.stringsProvider.get();
        final CommonStrings commonStrings = view.commonStrings();
        final EditPlaceModel binding = (EditPlaceModel) view.model;
        binding.toolbar.setNavigationIcon(view.icons.find("CROSS"));
        binding.toolbar.setTitle(orderStrings.dropoffTitle());
        binding.header.setText(orderStrings.dropoffHeader());
        binding.navigator.setText(orderStrings.placeDeleteButton()); // the delete button, offered for a saved place
        final String titleHint = commonStrings.titleFieldHint();
        final TextFieldPresenter titleField = binding.nameField;
        titleField.setHint(titleHint);
        titleField.setInputType(257);
        final String detailsHint = commonStrings.detailsFieldHint();
        final TextFieldPresenter detailsField = binding.entranceField;
        detailsField.setHint(detailsHint);
        detailsField.setInputType(257);
        final String saveLabel = orderStrings.saveButtonLabel();
        final ScreenPresenterFactory saveButton = binding.saveAction;
        saveButton.setText(saveLabel);
        // The save button starts disabled.
        saveButton.setEnabled(false);
        view.swipeDemo = new SwipeDemoHandler((SwipeDemoState) appComponent.swipeDemoStateProvider.get());
        // The view presenter is published here; later consumers reach it through this screen.
        this.presenter = view;
        this.dataProvider = appComponent.dataProvider();
        final CheckoutInteractor interactor = ((ComponentFactory) appComponent.checkoutModule).checkoutInteractor();
        Checks.checkNotNull(interactor);
        this.checkoutInteractor = interactor;
    }

    @Override
    public final void onEvent(final EnumValueBase enumValueBase) {
        final EnumValueBase addressEventMessage = (AddressEventMessage) enumValueBase;
        switch (((AddressEvent) addressEventMessage.kind).ordinal()) {
            case 0: {
                this.close();
                break;
            }
            case 2: {
                final Waypoint stop = this.stop;
                // This mutates the shared stop object in place before any store write, and it
                // throws NullPointerException if the stop has no address.
                stop.address.premise = this.placeName;
                Completable completable;
                if (this.allowDelete) {
                    final PlacesCoordinator placesCoordinator = (PlacesCoordinator) this.dataProvider.coordinator;
                    // Pre-increments the shared counter and uses the new value as the id: a
                    // counter at 4 becomes 5, and the new place gets id 5.
                    final int placeId = ++placesCoordinator.idCounter;
                    final long currentTimeMillis = System.currentTimeMillis();
                    final PlaceEntry savedPlace = new PlaceEntry(placeId, stop, this.placeAddress, currentTimeMillis);
                    // fromAction defers the store write until subscription on the next line.
                    completable = Completable.fromAction(new StoreAction(5, placesCoordinator.store, savedPlace));
                }
                else {
                    final PlacesCoordinator placesCoordinator = (PlacesCoordinator) this.dataProvider.coordinator;
                    // Single.just reads the entry at stopIndex now, when the event arrives, not at
                    // subscription; a null entry makes Single.just throw.
                    final Single single = Single.just((PlaceEntry) placesCoordinator.store.places.get(this.stopIndex));
                    final ErrorResumeHandler errorResumeHandler = new ErrorResumeHandler(placesCoordinator, this.placeAddress, this.stop, 24);
                    // The handler receives the stored entry and builds the update from
                    // placeAddress and the edited stop.
                    completable = new SingleFlatMapCompletable<>(single, errorResumeHandler);
                }
                // Both branches end in the same completion handler, and the disposable joins this
                // screen's subscriptions.
                this.subscriptions.addAll(completable.subscribe(new DismissHandler(this, 13)));
                break;
            }
            case 1: {
                final CheckoutInteractor checkoutInteractor = this.checkoutInteractor;
                final ModeFactory modeFactory = new ModeFactory(checkoutInteractor, this.stop, 1);
                final ActivityNavigator modeSupplier = new ActivityNavigator(checkoutInteractor, 8);
                // Opens the checkout flow with the current stop; the resulting Maybe is then
                // flattened through FunctionAdapter.
                final Maybe maybe = checkoutInteractor.flow.open(this, modeFactory, modeSupplier);
                final Maybe flattened = new MaybeFlatten<>(maybe, new FunctionAdapter(24));
                // Success, error and completion each get their own consumer; errors go to the
                // screen's logger.
                this.subscriptions.addAll(flattened.subscribe(new DispatchConsumer(this, 12), new ErrorLogConsumer(this.logger, 20), new DismissHandler(this, 13)));
                break;
            }
            case 3: {
                final int intValue = this.stopIndex;
                final SavedPlacesStore store = ((PlacesCoordinator) this.dataProvider.coordinator).store;
                // Runs a StateAction for stopIndex on the saved-places store, then the same
                // completion handler as a save.
                this.subscriptions.addAll(Completable.fromAction(new StateAction(intValue, 0, store)).subscribe(new DismissHandler(this, 13)));
                break;
            }
            case 4: {
                // The event value is cast to String, so it may be null.
                this.placeName = (String) addressEventMessage.value;
                break;
            }
            case 5: {
                this.placeAddress = (String) addressEventMessage.value;
                break;
            }
        }
    }
}
