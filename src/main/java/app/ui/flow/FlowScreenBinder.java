/*
 * Drives five screens from one presenter class, chosen by the integer kind: 0 is a list of route
 * stops, 1 a list of saved places, 2 the pickup and order summary, 3 address entry with hints, and
 * any other value picking a point on a map. createModel builds the screen model and its view
 * presenters for that kind. intents turns those presenters' clicks, swipes, moves and dialog
 * results into one merged Observable of screen events. handleEvent takes state updates back, casts
 * them to the kind's update type and dispatches on an enum ordinal to change the same presenters.
 * All three switch on kind and cast screenModel to the same screen class, so they must stay in
 * step whenever a kind or screen is added.
 */
package app.ui.flow;

import app.checkout.ConstructorArgs;
import app.action.RequestAction;

import address.AddressScreen;

import app.util.StringUtils;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import availability.CardAvailability;

import base.BasePresenter;

import app.switchmap.MultiTypeHolder;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import cards.CardMapper;

import checks.CollectionChecks;

import app.core.io.Entity;

import app.documents.DocumentImage;

import app.messages.BillingMode;
import app.messages.ExtendedTariff;
import app.messages.PaymentMethod2;
import app.messages.Tariff;

import app.eta.EtaController;
import app.eta.SubjectPresenter;

import wallet.topup.ActionEventFactory;

import app.state.FlagSetConsumer;
import app.state.ItemLookupFunction;

import formatting.PaymentFormatter;

import app.taxi.tariff.PairFunction;

import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

import app.geo.AddressGeocoder;

import app.support.IntKey;

import app.screen3.AddressHintEvent;
import app.screen3.SelectEvent;
import app.screen3.BookingEvent;
import app.screen3.PlacesEvent;
import app.screen3.StopsEvent;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import launch.IntentLauncher;

import sectionlist.CounterEvent;

import location.permission.LocationConfig;

import app.booking2.ActivityFieldExtractor;
import app.booking2.PairCombiner2;

import app.items.SwitchFunction;

import mappick.MapPickScreen;
import app.passenger.mapping.SelectorFunction;

import marker.MarkerState;

import ui.contract.MessageStyle;

import order.PickupScreen;
import order.ServiceClassItem;

import payment.PaymentLabels;

import app.places2.PlaceCallback;
import places.PlacesScreen;

import presenter.BaseScreen;
import presenter.ResultMapper;

import app.request.ActionFactory;
import app.request.PendingRequest;
import app.request.RequestBuilder;
import app.request.ResolvedRequest;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;

import app.icons.IconResolver;

import app.route.RoutePoint;

import app.route.estimate.RouteEstimate;

import app.screens.StopActionHandler;

import app.passenger.presenter.ActivityFieldSelector;

import app.ride.RideSession;

import app.presenter.state.AddressEvent;
import app.presenter.state.AddressEventType;
import app.presenter.state.DriverState;
import app.presenter.state.MapCardEvent;
import app.presenter.state.WaypointEvent;
import app.presenter.state.StopsSnapshot;
import app.presenter.state.PickupState;
import app.presenter.state.TimeInfo;
import state.PlacesUpdate;
import app.presenter.state.PlacesState;
import app.presenter.state.RouteInfo;
import app.presenter.state.ServiceClassUpdate;
import app.presenter.state.ServiceEventUpdate;
import app.presenter.state.ServiceEventType;
import app.presenter.state.StopEvent;
import app.presenter.state.StopsState;

import app.format.DateFormats;
import app.format.ViewAccessorFunction;

import app.coupons.CouponDetails;

import app.trip.SortKey;

import app.ui.screen.AppState;
import app.ui.screen.ListPresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.ObservablePresenter;
import ui.ScreenModel;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ScreenPresenterWithArgs;
import app.ui.screen.SubPresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewPresenter;

import app.util4.CollectionUtils;
import app.util4.CombinedLabel;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;

import app.contacts.ContactSource;

/**
 * The kind field picks the branch of every switch below. It is public and not final, and
 * createModel reassigns it, so its value at build time decides which screen class intents and
 * handleEvent expect in screenModel.
 */
public final class FlowScreenBinder extends BasePresenter
{
    /**
     * handleEvent uses this without a null check to describe pickup, destination and stop points
     * on the pickup screen, and to format addresses on the address and map-pick screens. It must
     * therefore be set before any of those updates arrive.
     */
    public AddressGeocoder addressResolver;
    // Selects which screen this presenter drives.
    public int kind;
    /** The order screen's texts (the session's), as the places screen reads its title. */
    public final java.util.function.Supplier<strings.OrderStrings> stringsProvider = this.rideSession::orderStrings;
    public swipedemo.SwipeDemoState swipeDemo;

    /**
     * Takes the dependencies and the screen kind, which also becomes the starting value of the
     * kind field.
     */
    public FlowScreenBinder( ServiceDependencies dependencies, int kind )
    {
        // The base presenter receives both values packed by ConstructorArgs.keep. createModel
        // later unpacks kind again with ConstructorArgs.take.
        super( ConstructorArgs.keep( kind, dependencies ) );
        // Stored here as well so the field holds a value before createModel replaces it.
        this.kind = kind;
    }

    /** The texts the places screen shares with the other list screens (its header and footer). */
    public final resources.CommonStrings commonStrings()
    {
        // Each call builds a new CommonStrings instance; nothing is cached between calls.
        return new resources.CommonStrings();
    }

    /**
     * Builds the event stream for the current kind. A MultiTypeHolder collects one source per
     * control, each tagged with an event constant, and mergeObservables joins them into the
     * returned Observable. throttleSubscribe binds a control to a fixed event. subscribeMapped
     * binds a list stream whose payload passes through the given selector or callback.
     * addSubscription adds a stream that already emits ready-made events.
     */
    @Override
    public final Observable intents()
    {
        // Each case casts screenModel to the class that createModel built for the same kind. The
        // default case covers every kind other than 0 to 3, the map-pick screen.
        switch( kind ) {
            case 0:
            {
                MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(15));
                // Throws ClassCastException if screenModel is not the StopsScreen that createModel
                // makes for kind 0.
                StopsScreen screen = (StopsScreen) screenModel;
                holder.throttleSubscribe(screen.exitButton, StopsEvent.EXIT);
                holder.throttleSubscribe(screen.addStopButton, StopsEvent.ADD_STOP);
                holder.throttleSubscribe(screen.doneButton, StopsEvent.DONE);
                // An edit click on a stop row becomes EDIT_STOP, with its payload taken through
                // ActivityFieldSelector(8).
                holder.subscribeMapped(
                    screen.stopsList.editClicks,
                    StopsEvent.EDIT_STOP,
                    new ActivityFieldSelector(8));
                // doOnSubscribe runs the FlagSetConsumer, with 2, on the stops list only when the
                // merged stream gets a subscriber, not at wiring time. Until then the list has not
                // been configured for swipe deletes.
                holder.subscribeMapped(
                    screen.stopsList.swipeDeletes.doOnSubscribe( new FlagSetConsumer( screen.stopsList, 2 ) ),
                    StopsEvent.DELETE_STOP,
                    new ActivityFieldSelector(9));
                AppState stops = screen.stopsList;
                // Called only for its null check: a missing stops list fails here with
                // NullPointerException instead of later inside the consumer.
                stops.getClass();
                // Moves use flag 1 on this list, while the swipe deletes above use flag 2.
                FlagSetConsumer moveFilter = new FlagSetConsumer(stops, 1);
                holder.subscribeMapped(
                    stops.moves.doOnSubscribe(moveFilter),
                    StopsEvent.SWAP_STOP,
                    new ActivityFieldSelector(10));
                Observable swipeDemo = screen.stopsList.swipeDemoShown;
                StopsEvent demoShown = StopsEvent.STOPS_SWIPE_DEMO_SHOWN;
                // The swipe-demo stream is mapped through ResultMapper into STOPS_SWIPE_DEMO_SHOWN
                // and added directly, not through subscribeMapped.
                holder.addSubscription(swipeDemo.map(new ResultMapper(holder, demoShown, 2)) );
                // Joins the exit, add, done, edit, delete, swap and demo sources into one stream.
                return holder.mergeObservables();
            }
            case 1:
            {
                MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(19));
                // Throws ClassCastException if screenModel is not the PlacesScreen built for kind
                // 1.
                PlacesScreen screen = (PlacesScreen) screenModel;
                holder.throttleSubscribe(screen.exitButton, PlacesEvent.EXIT);
                holder.throttleSubscribe(screen.addPlaceButton, PlacesEvent.ADD_PLACE);
                Observable swipeDemo = screen.placesList.swipeDemoShown;
                PlacesEvent demoShown = PlacesEvent.PLACES_SWIPE_DEMO_SHOWN;
                // Same swipe-demo wiring as on the stops screen, tagged PLACES_SWIPE_DEMO_SHOWN.
                holder.addSubscription(swipeDemo.map(new ResultMapper(holder, demoShown, 2)) );
                // Tapping a place row raises EDIT_PLACE, with its payload mapped by
                // PlaceCallback(0).
                holder.subscribeMapped(
                    screen.placesList.positionChanges,
                    PlacesEvent.EDIT_PLACE,
                    new PlaceCallback(0));
                AppState places = screen.placesList;
                // getClass is used only as a null check on the places list.
                places.getClass();
                // On this list the delete configuration uses flag 0, unlike the stops list, which
                // uses 2.
                FlagSetConsumer deleteFilter = new FlagSetConsumer(places, 0);
                // Each swipe-delete value first goes through ItemLookupFunction on the places list
                // and only then through PlaceCallback(1). The delete event therefore carries what
                // the lookup returns, not the raw swipe value.
                holder.subscribeMapped(
                    places.swipeDeletes.doOnSubscribe(deleteFilter).map( new ItemLookupFunction( places, 0 ) ),
                    PlacesEvent.DELETE_PLACE,
                    new PlaceCallback(1));
                AppState movedPlaces = screen.placesList;
                movedPlaces.getClass();
                // Moves use flag 1, the same value the stops list uses for its moves.
                FlagSetConsumer moveFilter = new FlagSetConsumer(movedPlaces, 1);
                holder.subscribeMapped(
                    movedPlaces.moves.doOnSubscribe(moveFilter),
                    PlacesEvent.MOVE_PLACE,
                    new PlaceCallback(2));
                // Joins the exit, add, demo, edit, delete and move sources.
                return holder.mergeObservables();
            }
            case 2:
            {
                MultiTypeHolder holder = new MultiTypeHolder(this, new PairCombiner2(20));
                // Throws ClassCastException if screenModel is not the PickupScreen built for kind
                // 2.
                PickupScreen screen = (PickupScreen) screenModel;
                // The navigation button always raises EXIT. handleEvent only switches its icon and
                // description between a close form and a back form.
                holder.throttleSubscribe(screen.navigationButton, BookingEvent.EXIT);
                holder.throttleSubscribe(screen.highDemandButton, BookingEvent.SHOW_HIGH_DEMAND_INFO);
                holder.throttleSubscribe(screen.pickupField, BookingEvent.EDIT_PICKUP);
                holder.throttleSubscribe(screen.destinationField, BookingEvent.EDIT_DESTINATION);
                holder.throttleSubscribe(screen.stopsField, BookingEvent.EDIT_STOPS);
                // Both add-stop buttons raise the same ADD_STOP event. handleEvent enables the
                // standalone one when there is no destination and shows the inline one when there
                // is one, so the user sees one at a time.
                holder.throttleSubscribe(screen.addStopButton, BookingEvent.ADD_STOP);
                holder.throttleSubscribe(screen.inlineAddStopButton, BookingEvent.ADD_STOP);
                // Position changes in the service-class list raise CHOOSE_SERVICE_CLASS, while
                // item selections below raise SELECT_SERVICE_CLASS. The two come from different
                // list streams and carry payloads from different extractors.
                holder.subscribeMapped(
                    screen.serviceClassList.positionChanges,
                    BookingEvent.CHOOSE_SERVICE_CLASS,
                    new ActivityFieldExtractor(27));
                holder.subscribeMapped(
                    screen.serviceClassList.itemSelections,
                    BookingEvent.SELECT_SERVICE_CLASS,
                    new ActivityFieldExtractor(28));
                holder.throttleSubscribe(screen.timeButton, BookingEvent.CHOOSE_TIME);
                holder.throttleSubscribe(screen.paymentButton, BookingEvent.CHOOSE_PAYMENT_TYPE);
                holder.throttleSubscribe(screen.optionsButton, BookingEvent.CHOOSE_OPTIONS);
                // The order button raises SET_PICKUP, not an order event.
                holder.throttleSubscribe(screen.orderButton, BookingEvent.SET_PICKUP);
                // The pickup-confirm action button raises the event its action makes (the order
                // presenter sets it).
                holder.addSubscription(screen.actionButton.events());
                // Dialogs opened by handleEvent on this screen, such as the confirmation,
                // payment-error, time-error and high-demand requests, report back through this
                // results stream.
                holder.addSubscription(screen.dialogs.results );
                // Joins every pickup-screen source into one stream.
                return holder.mergeObservables();
            }
            case 3:
            {
                MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(4));
                // Throws ClassCastException if screenModel is not the AddressScreen built for kind
                // 3.
                AddressScreen screen = (AddressScreen) screenModel;
                holder.throttleSubscribe(screen.exitButton, AddressHintEvent.EXIT);
                // In this method only the address text field is wired with subscribeDelayed; every
                // other control uses throttleSubscribe or subscribeMapped.
                holder.subscribeDelayed(screen.addressField, AddressHintEvent.ADDRESS_VALUE_CHANGED);
                holder.throttleSubscribe(screen.mapButton, AddressHintEvent.SELECT_POINT_ON_MAP);
                // Tapping a hint row raises SELECT_HINT, with its payload taken through
                // ViewAccessorFunction(22).
                holder.subscribeMapped(
                    screen.hintsList.positionChanges,
                    AddressHintEvent.SELECT_HINT,
                    new ViewAccessorFunction(22));
                // Joins the exit, text, map and hint sources.
                return holder.mergeObservables();
            }
            default:
            {
                MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(7));
                // Reached for any kind other than 0 to 3; throws ClassCastException unless
                // screenModel is a MapPickScreen.
                MapPickScreen screen = (MapPickScreen) screenModel;
                holder.throttleSubscribe(screen.exitButton, SelectEvent.EXIT);
                holder.throttleSubscribe(screen.selectButton, SelectEvent.SELECT);
                // The location dialog that handleEvent shows for ordinal 5 reports its result
                // through this stream.
                holder.addSubscription(screen.dialogs.results);
                // Joins exit, select and dialog results.
                return holder.mergeObservables();
            }
        }
    }

    /**
     * Creates the screen model for kind and fills in each view presenter field. Each presenter
     * gets the screen and an accessor built with a numeric argument. intents and handleEvent later
     * reach the presenters through these same fields, so a field left unset here fails there with
     * NullPointerException.
     */
    @Override
    public final ScreenModel createModel()
    {
        // The assignment stores what ConstructorArgs.take returns back into kind before switching.
        // intents and handleEvent then switch on that stored value, not on the constructor
        // argument.
        switch( kind = ConstructorArgs.take( kind ) ) {
            case 0:
            {
                StopsScreen screen = new StopsScreen(this);
                screen.exitButton = new ScreenPresenterFactory(screen, new ActivityFieldSelector(3));

                screen.addStopButton = new ScreenPresenterFactory(screen, new ActivityFieldSelector(4));

                screen.doneButton = new ScreenPresenterFactory(screen, new ActivityFieldSelector(5));

                // The stops list presenter. handleEvent fills it, refreshes it and toggles its
                // visibility, and intents wires its edit, delete, move and demo streams.
                screen.stopsList = new AppState(screen, new ActivityFieldSelector(6));

                // Shown by handleEvent exactly when the stops list has no items.
                screen.emptyView = new SubSimplePresenter(screen, new ActivityFieldSelector(7));

                // The stops screen's dialogs field is not set here; handleEvent still uses it for
                // the stops-limit alert.
                return screen;
            }
            case 1:
            {
                PlacesScreen screen = new PlacesScreen(this);
                screen.titleView = new SubSimplePresenter(screen, new ActivityFieldSelector(27));

                // The places list presenter. Unlike the stops list, handleEvent never hides it;
                // only the empty view below changes visibility.
                screen.placesList = new AppState(screen, new ActivityFieldSelector(28));

                // Here the empty view is a ViewPresenter, while the stops screen uses a
                // SubSimplePresenter for the same role.
                screen.emptyView = new ViewPresenter(screen, new ActivityFieldSelector(29));

                return screen;
            }
            case 2:
            {
                PickupScreen screen = new PickupScreen(this);
                // Its icon and description are set by handleEvent ordinal 0, not here.
                screen.navigationButton = new ObservablePresenter(screen, new ActivityFieldExtractor(9));

                // Its enabled property is toggled by handleEvent ordinal 13.
                screen.highDemandButton = new ObservablePresenter(screen, new ActivityFieldExtractor(26));

                screen.headerView = new ViewPresenter(screen, new ActivityFieldExtractor(10));

                // The pickup, destination and stops fields each take a title through setValue and
                // a second line through titleProperty in handleEvent ordinal 1.
                screen.pickupField = new SubPresenter(screen, new ActivityFieldExtractor(11));

                screen.addStopButton = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(12));

                screen.destinationField = new SubPresenter(screen, new ActivityFieldExtractor(13));

                screen.inlineAddStopButton = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(14));

                screen.stopsField = new SubPresenter(screen, new ActivityFieldExtractor(15));

                screen.serviceClassList = new AppState(screen, new ActivityFieldExtractor(16));
                // The service-class list gets its item style from a ClearAction bound to this
                // presenter.
                screen.serviceClassList.setItemStyle(new actions.ClearAction(this, 30));

                // Shown by handleEvent ordinal 4 and hidden by ordinal 5.
                screen.serviceClassesProgress = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(17));

                screen.timeButton = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(18));

                // A ModePresenter, so handleEvent can switch it between normal and error styles as
                // well as set its text.
                screen.timeField = new ModePresenter(screen, new ActivityFieldExtractor(19));

                // Shown with a single icon only when exactly one payment method is set;
                // handleEvent ordinal 6 decides this.
                screen.paymentIcon = new SubPresenterFactory(screen, new ActivityFieldExtractor(20));

                screen.paymentButton = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(21));

                screen.paymentLabel = new SubSimplePresenter(screen, new ActivityFieldExtractor(22));

                screen.notesField = new ModePresenter(screen, new ActivityFieldExtractor(23));
                // The only control here whose view comes from a lambda: it casts the activity to
                // android.app.Activity and wraps a fixed view id in a TextValueView.
                screen.optionsButton = new ScreenPresenterFactory(screen,
                        activity -> new app.widget.TextValueView((android.app.Activity) activity, com.lanviren.taxi.passenger.R.id.activity_order_summary_options));
                // Its label is set once at build time from the session strings; handleEvent never
                // changes it.
                screen.optionsButton.setValue(this.session.strings().optionsRowLabel());

                screen.orderButton = new ScreenPresenterFactory(screen, new ActivityFieldExtractor(24));

                // Its enabled property is toggled by handleEvent ordinal 15.
                screen.noticeView = new SubSimplePresenter(screen, new ActivityFieldExtractor(25));

                return screen;
            }
            case 3:
            {
                AddressScreen screen = new AddressScreen(this);
                // createProperty gives one TextFieldPresenter, stored both as addressField and as
                // inputField, so the two fields share the same presenter.
                TextFieldPresenter textField = screen.addressField = screen.createProperty(new ViewAccessorFunction(19) );
                screen.inputField = textField;

                screen.mapButton = new ScreenPresenterFactory(screen, new ViewAccessorFunction(20));

                screen.hintsList = new AppState(screen, new ViewAccessorFunction(21));
                // actionButton refers to the same object as hintsList, not to a separate control.
                screen.actionButton = screen.hintsList;
                // Requests focus while the model is being built, so the address field has focus as
                // soon as the screen exists.
                textField.requestFocus();
                return screen;
            }
            default:
            {
                MapPickScreen screen = new MapPickScreen(this);
                // The exit button gets its icon and description here once, since handleEvent has
                // no event that changes them on this screen.
                screen.exitButton = new ObservablePresenter(screen, new ViewAccessorFunction(23));
                // Its back arrow, as the route input's shows while it is not closable.
                screen.exitButton.setValue( icons.resolveIcon( "ARROW_LEFT" ) );
                // Uses the back label, matching the description the pickup screen shows when it is
                // not closable.
                screen.exitButton.setDescription( session.strings().backLabel() );

                // The availability card. handleEvent ordinal 2 fills its icon, title and message
                // views and enables it.
                screen.settings = new ListPresenter(screen, new ViewAccessorFunction(24));
                screen.settings.setEnabled(false); // not shown until the point's availability is known

                // The primary and secondary texts show the selected waypoint. handleEvent ordinal
                // 1 fills them and hides each one that has no text.
                screen.primaryRequest = new SubSimplePresenter(screen, new ViewAccessorFunction(25));

                screen.secondaryRequest = new SubSimplePresenter(screen, new ViewAccessorFunction(26));

                // handleEvent ordinal 3 sets the marker state through this presenter.
                screen.markerView = new SubToggleablePresenter(screen, new ViewAccessorFunction(27));

                screen.locateButton = new ViewPresenter(screen, new ViewAccessorFunction(28));

                // Its label is set by handleEvent ordinal 0 and its enabled state by ordinal 4.
                screen.selectButton = new ScreenPresenterFactory(screen, new ViewAccessorFunction(29));
                return screen;
            }
        }
    }

    /**
     * Casts the update to the kind's event type and reads the ordinal of its kind enum and its
     * value payload, then changes presenters on screenModel. Any ordinal without a branch is
     * ignored. Branches are chosen by ordinal, so reordering the constants of StopsState,
     * PlacesState, ServiceEventType, AddressEventType or WaypointEvent silently changes which
     * branch runs.
     */
    @Override
    public final void handleEvent( EnumValuePair event )
    {
        switch( kind ) {
            case 0:
            {
                // Throws ClassCastException if kind is 0 but the event is not a StopEvent.
                EnumValuePair pair = (StopEvent) event;
                int ordinal = ( (StopsState) pair.kind ).ordinal();
                ScreenModel baseScreen = screenModel;
                Object payload = pair.value;
                // Stops ordinals: 0 replaces the list, 1 refreshes it, 2 enables or disables
                // add-stop from a Boolean, and 3 shows the stops-limit alert. Any other ordinal
                // does nothing.
                if( ordinal != 0 ) {
                    if( ordinal != 1 ) {
                        if( ordinal != 2 ) {
                            if( ordinal == 3 ) {
                                // The stops-limit alert has a title and message from the model
                                // details and one primary OK button whose action comes from
                                // ActionFactory(0).
                                CouponDetails details = this.modelDetails();
                                ScreenPresenterWithArgs screenArgs = ( (StopsScreen) baseScreen ).dialogs;
                                ActionFactory factory = new ActionFactory(0);
                                String title = this.session.strings().okButton();
                                RequestAction action = new RequestAction(factory, new ButtonModel(title, ButtonStyle.PRIMARY));
                                StringUtils.showAlert(
                                    details.stopsLimitTitle(),
                                    details.stopsLimitMessage(),
                                    action,
                                    screenArgs);
                            }
                        } else {
                            ViewPresenter addStop = ( (StopsScreen) baseScreen ).addStopButton;
                            Boolean flag = (Boolean) payload;
                            // A null Boolean payload fails here with NullPointerException instead
                            // of reaching the property.
                            flag.getClass();
                            addStop.enabledProperty.update(flag);
                        }
                    } else {
                        ( (StopsScreen) baseScreen ).stopsList.refresh();
                    }
                } else {
                    List list = (List) payload;
                    // One AtomicInteger counter, starting at 0, is shared by every call of the
                    // IndexedMapper, and the list size is passed alongside. Each stop is mapped
                    // with knowledge of the whole list rather than alone.
                    AtomicInteger integer = new AtomicInteger();
                    int size = list.size();
                    ArrayList items = CollectionUtils.map(list, new IndexedMapper(this, integer, size));
                    StopsScreen screen = (StopsScreen) baseScreen;
                    screen.stopsList.setItems(items);
                    // Exactly one of the list and the empty view is visible. With no stops, the
                    // list is hidden and the empty view shown; with three stops, the reverse.
                    boolean hasStops = CollectionUtils.isNotEmpty(items);
                    screen.stopsList.setVisible( hasStops );
                    screen.emptyView.setVisible( !hasStops );
                }
                return;
            }
            case 1:
            {
                EnumValuePair pair = (PlacesUpdate) event;
                // Places ordinals: 0 replaces the list and 1 refreshes it; any other ordinal does
                // nothing.
                int ordinal = ( (PlacesState) pair.kind ).ordinal();
                ScreenModel baseScreen = screenModel;
                if( ordinal != 0 ) {
                    if( ordinal == 1 ) {
                        ( (PlacesScreen) baseScreen ).placesList.refresh();
                    }
                } else {
                    // Each place is turned into a list item by SwitchFunction with this presenter
                    // and 18; the returned list is what the screen receives.
                    ArrayList list = CollectionUtils.map( (Collection) pair.value, new SwitchFunction( this, 18 ) );
                    PlacesScreen screen = (PlacesScreen) baseScreen;
                    screen.placesList.setItems(list);
                    // Only the empty view changes; an empty list stays visible.
                    screen.emptyView.setVisible( list.isEmpty() );
                }
                return;
            }
            case 2:
            {
                // Throws ClassCastException if kind is 2 but the event is not a
                // ServiceEventUpdate.
                EnumValuePair pair = (ServiceEventUpdate) event;
                int ordinal = ( (ServiceEventType) pair.kind ).ordinal();
                MessageStyle errorType = MessageStyle.ERROR;
                ButtonStyle primaryStyle = ButtonStyle.PRIMARY;
                // Starts at 1, meaning the stops row names one stop. Only the ordinal 1 branch
                // reads it, and it clears it to 0 when the route does not have exactly one known
                // intermediate stop.
                int singleStop = 1;
                IconResolver icons = this.icons;
                RideSession session = this.session;
                ScreenModel baseScreen = screenModel;
                Object payload = pair.value;
                // Set only by ordinals 13 and 15, which break out of the switch to the shared
                // Boolean toggle after it; every other case returns.
                ViewPresenter toggled;
                switch( ordinal ) {
                    case 0:
                    {
                        // Unboxing: a null payload throws NullPointerException.
                        boolean closable = (Boolean) payload;
                        PickupScreen screen = (PickupScreen) baseScreen;
                        // Closable shows the CROSS icon with the close label; otherwise it shows
                        // ARROW_LEFT with the back label.
                        screen.navigationButton.setValue( icons.resolveIcon( closable ? "CROSS" : "ARROW_LEFT" ) );
                        screen.navigationButton.setDescription( closable ? session.strings().closeLabel() : session.strings().backLabel() );
                        return;
                    }
                    case 1:
                    {
                        PickupState pickup = (PickupState) payload;
                        RoutePoint pickupPoint = pickup.pickup;
                        boolean hasPickup;
                        if( pickupPoint != null ) {
                            hasPickup = true;
                        } else {
                            hasPickup = false;
                        }
                        PickupScreen screen = (PickupScreen) baseScreen;
                        // describe is called separately for the title and for the subtitle of each
                        // point. Both values are null, and the field hidden, when there is no
                        // pickup.
                        screen.pickupField.setValue( hasPickup ? addressResolver.describe( pickupPoint ).title : null );
                        String pickupSubtitle = hasPickup ? addressResolver.describe( pickupPoint ).subtitle : null;
                        SubPresenter sub = screen.pickupField;
                        sub.titleProperty.update(pickupSubtitle);
                        sub.setVisible( hasPickup );
                        RoutePoint destinationPoint = pickup.destination;
                        boolean hasDestination;
                        if( destinationPoint != null ) {
                            hasDestination = true;
                        } else {
                            hasDestination = false;
                        }
                        String destinationTitle = hasDestination ? addressResolver.describe( destinationPoint ).title : null;
                        SubPresenter destination = screen.destinationField;
                        destination.setValue(destinationTitle);
                        String destinationSubtitle = hasDestination ? addressResolver.describe( destinationPoint ).subtitle : null;
                        destination.titleProperty.update(destinationSubtitle);
                        destination.setVisible(hasDestination);
                        boolean canAddStop = pickup.canAddStop;
                        // With a destination and canAddStop true, the standalone add-stop button
                        // is disabled and the inline one shown. With no destination and canAddStop
                        // true, it is the other way round. With canAddStop false, both are off.
                        boolean showAddStop = !hasDestination && canAddStop;
                        ScreenPresenterFactory addStop = screen.addStopButton;
                        addStop.setEnabled( showAddStop );
                        // The standalone button's label is reset from the model details on every
                        // update, whether or not the button is enabled.
                        addStop.setValue( this.modelDetails().addStopLabel() );
                        boolean showInlineAddStop = hasDestination && canAddStop;
                        screen.inlineAddStopButton.setVisible( showInlineAddStop );
                        SubPresenter stops = screen.stopsField;
                        int pointCount = pickup.pointCount;
                        // pointCount includes the two ends of the route, since stopCount is
                        // pointCount minus 2. The stops row is filled only when there is at least
                        // one stop; otherwise it is disabled and keeps its previous text.
                        if( pointCount > 2 ) {
                            stops.setEnabled(true);
                            RoutePoint stopPoint = pickup.intermediateStop;
                            // With pointCount 3 and a known intermediate stop, the row shows that
                            // stop's title and subtitle. With pointCount 5, stopCount is 3, so the
                            // row shows a count label built from the formatted 3 and its plural
                            // form, and the subtitle is null.
                            if( pointCount != 3 || stopPoint == null ) {
                                singleStop = 0;
                            }
                            int stopCount = pointCount - 2;
                            stops.setValue( singleStop != 0 ? addressResolver.describe( stopPoint ).title : session.strings().stopsCountLabel( session.numbers().format( stopCount ), plurals().stops( stopCount ) ) );
                            String stopSubtitle = singleStop != 0 ? addressResolver.describe( stopPoint ).subtitle : null;
                            stops.titleProperty.update( stopSubtitle );
                        } else {
                            stops.setEnabled(false);
                        }
                        return;
                    }
                    case 2:
                    {
                        // Builds one service-class item per group, in group order, and replaces
                        // the whole list at the end.
                        ServiceClassUpdate snapshot = (ServiceClassUpdate) payload;
                        List groups = snapshot.groups;
                        ArrayList list = new ArrayList<>(groups.size());

                        for( KeyValueEntry entry : (List<KeyValueEntry>) groups ) {
                            SortKey sortKey = (SortKey) entry.key;
                            List values = (List) entry.value;
                            // Each group must be non-empty, and its first entry must be an
                            // ExtendedTariff. An empty group throws IndexOutOfBoundsException. The
                            // tariff's type decides whether the item is hourly.
                            Tariff tariff = (ExtendedTariff) values.get(0);
                            DocumentImage image = (DocumentImage) snapshot.images.get(sortKey);
                            // The tariff name is passed only when the group holds a single tariff;
                            // groups with several tariffs get a null name.
                            String tariffName = CollectionChecks.isSingle(values) ? tariff.name : null;
                            boolean hourly = tariff.tariffType == BillingMode.HOURLY;
                            // Marks the item whose sort key equals the snapshot's selected key.
                            boolean equals = sortKey.equals(snapshot.selected);
                            RouteInfo routeInfo;
                            // Route info is looked up only when showRoutes is set. Otherwise both
                            // routeInfo and the route passed to the item are null.
                            if( snapshot.showRoutes ) {
                                routeInfo = (RouteInfo) snapshot.routes.get( sortKey );
                            } else {
                                routeInfo = null;
                            }
                            app.discount.AppliedDiscount route = routeInfo != null ? routeInfo.route : null;
                            ServiceClassItem item;
                            list.add( item = new ServiceClassItem(
                                this,
                                sortKey.primary,
                                route,
                                tariffName,
                                hourly,
                                equals,
                                routeInfo,
                                image ) );
                        }
                        ( (PickupScreen) baseScreen ).serviceClassList.setItems(list);
                        return;
                    }
                    case 3:
                    {
                        // The Integer payload is wrapped in a CounterEvent with 0 and applied to
                        // the service-class list without rebuilding its items; a null payload
                        // fails on unboxing.
                        CounterEvent change = new CounterEvent(0, (Integer) payload );
                        ( (PickupScreen) baseScreen ).serviceClassList.apply(change);
                        return;
                    }
                    case 4:
                    {
                        ( (PickupScreen) baseScreen ).serviceClassesProgress.setVisible(true);
                        return;
                    }
                    case 5:
                    {
                        ( (PickupScreen) baseScreen ).serviceClassesProgress.setVisible(false);
                        return;
                    }
                    case 6:
                    {
                        // Payment ordinal 6 sets both the payment text and the payment icon from
                        // this snapshot of methods, cards and selection.
                        StopsSnapshot paymentState = (StopsSnapshot) payload;
                        int size = paymentState.methods.size();
                        Collection selection = paymentState.selection;
                        List cards = paymentState.cards;
                        List methods = paymentState.methods;
                        String paymentText;
                        // With methods, the text joins one label per method. With no methods but
                        // some cards, it shows the select-payment prompt. With neither, the text
                        // is null.
                        if( size > 0 ) {
                            PaymentLabels labels = paymentLabels();
                            // The card label shows the selected card's brand and mask only when
                            // card is the sole method; with several methods it falls back to the
                            // generic card label.
                            int multiple = methods.size() > 1 ? 1 : 0;
                            StringBuilder builder = new StringBuilder();
                            int count = methods.size();
                            for( int index = 0; index < count; index++ ) {
                                PaymentMethod2 method = (PaymentMethod2) methods.get(index);
                                int methodType = method.paymentMethodType.ordinal();
                                String label;
                                // Method ordinals map to labels: 0 cash, 1 card, 3 terminal, 5
                                // wallet, 6 the method's own name. Any other ordinal uses
                                // toString. For methods ordered cash then card, the text is the
                                // cash label, a comma and space, then the generic card label.
                                if( methodType != 0 ) {
                                    if( methodType != 1 ) {
                                        if( methodType != 3 ) {
                                            if( methodType != 5 ) {
                                                if( methodType != 6 ) {
                                                    label = method.toString();
                                                } else {
                                                    label = method.name;
                                                }
                                            } else {
                                                label = labels.wallet();
                                            }
                                        } else {
                                            label = labels.terminal();
                                        }
                                    } else if( multiple == 0 ) {
                                        CardItem cardItem = IntentLauncher.findCard( (ArrayList) cards, selection );
                                        if( cardItem != null ) {
                                            label = cardItem.getBrandAndMask();
                                        } else {
                                            label = labels.card();
                                        }
                                    } else {
                                        label = labels.card();
                                    }
                                } else {
                                    label = labels.cash();
                                }
                                if( label != null ) {
                                    // The separator goes before every label but the first, so a
                                    // null label adds neither text nor separator.
                                    if( builder.length() > 0 ) {
                                        builder.append(", ");
                                    }
                                    builder.append(label);
                                }
                            }
                            // A text that is empty after trimming becomes null, so the label
                            // receives null rather than an empty string.
                            paymentText = builder.toString().trim();
                            if( paymentText.isEmpty() ) {
                                paymentText = null;
                            }
                        } else if( CollectionUtils.isNotEmpty(cards) ) {
                            paymentText = modelDetails().selectPaymentLabel();
                        } else {
                            paymentText = null;
                        }
                        PickupScreen screen = (PickupScreen) baseScreen;
                        screen.paymentLabel.setValue(paymentText);
                        int methodCount = methods.size();
                        SubPresenterFactory paymentIcon = screen.paymentIcon;
                        // An icon is shown only for exactly one method; zero or several methods
                        // reach the hide-and-clear steps at the end.
                        if( methodCount == 1 ) {
                            paymentIcon.setVisible(true);
                            int methodType = ( (PaymentMethod2) methods.get(0) ).paymentMethodType.ordinal();
                            IntKey key;
                            String iconName;
                            // Icon ordinals follow the label ordinals: 0 cash, 1 the card's
                            // payment-system icon, 3 terminal, 5 wallet, 6 corporate. Any other
                            // ordinal hides the icon again and sets a null key.
                            if( methodType != 0 ) {
                                if( methodType != 1 ) {
                                    if( methodType != 3 ) {
                                        if( methodType != 5 ) {
                                            if( methodType != 6 ) {
                                                paymentIcon.setVisible(false);
                                                key = null;
                                            } else {
                                                iconName = "PAYMENT_CORPORATE";
                                                key = icons.resolveIcon( iconName );
                                            }
                                        } else {
                                            iconName = "PAYMENT_WALLET";
                                            key = icons.resolveIcon( iconName );
                                        }
                                    } else {
                                        iconName = "PAYMENT_TERMINAL";
                                        key = icons.resolveIcon( iconName );
                                    }
                                } else {
                                    // When no selected card is found, PaymentFormatter.iconKey
                                    // receives null instead of a payment system.
                                    Entity entity = IntentLauncher.findCard( (ArrayList) cards, selection );
                                    iconName = PaymentFormatter.iconKey( entity != null ? ( (CardData) entity.data ).paymentSystem : null );
                                    key = icons.resolveIcon( iconName );
                                }
                            } else {
                                iconName = "PAYMENT_CASH";
                                key = icons.resolveIcon( iconName );
                            }
                            paymentIcon.setValue(key);
                            return;
                        }
                        paymentIcon.setVisible(false);
                        paymentIcon.setValue(null);
                        return;
                    }
                    case 7:
                    {
                        // Confirmation dialog: the confirm button uses TrackingCallback(4) and the
                        // cancel button a plain ActionFactory(0) action.
                        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                        builder.title = this.modelDetails().confirmationTitle();
                        builder.label = this.modelDetails().confirmationMessage();
                        builder.addPrimaryAction( new TrackingCallback(4), session.strings().dialogConfirm() );
                        builder.addSecondaryAction( new ActionFactory(0), session.strings().cancel() );
                        SimpleRequest request = builder.build();
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(request);
                        return;
                    }
                    case 8:
                    {
                        // Alternative dialog: both buttons are tracked, confirm with
                        // TrackingCallback(5) and change with TrackingCallback(6).
                        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                        builder.title = this.modelDetails().alternativeTitle();
                        builder.label = this.modelDetails().alternativeMessage();
                        builder.addPrimaryAction( new TrackingCallback(5), session.strings().dialogConfirm() );
                        builder.addSecondaryAction( new TrackingCallback(6), session.strings().changeButton() );
                        SimpleRequest request = builder.build();
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(request);
                        return;
                    }
                    case 9:
                    {
                        // Payment-error notice with a single got-it button tracked by
                        // TrackingCallback(2), built as a PendingRequest instead of with the
                        // builder.
                        TrackingCallback callback = new TrackingCallback(2);
                        String buttonText = session.strings().gotIt();
                        RequestAction action = new RequestAction(callback, new ButtonModel( buttonText, primaryStyle ) );
                        String title = this.modelDetails().paymentErrorTitle();
                        String message = this.modelDetails().paymentErrorMessage();
                        PendingRequest pending = new PendingRequest(title, message, action);
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(pending);
                        return;
                    }
                    case 10:
                    {
                        // Same notice as ordinal 9 but its message names the failed method; a null
                        // payload fails at method.name.
                        PaymentMethod2 method = (PaymentMethod2) payload;
                        TrackingCallback callback = new TrackingCallback(3);
                        String buttonText = session.strings().gotIt();
                        RequestAction action = new RequestAction(callback, new ButtonModel( buttonText, primaryStyle ) );
                        String title = this.modelDetails().paymentErrorTitle();
                        String message = this.modelDetails().paymentMethodErrorMessage( method.name );
                        PendingRequest pending = new PendingRequest(title, message, action);
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(pending);
                        return;
                    }
                    case 11:
                    {
                        ActionFactory factory = new ActionFactory(0);
                        String buttonText = session.strings().okButton();
                        RequestAction action = new RequestAction(factory, new ButtonModel( buttonText, primaryStyle ) );
                        String message = this.modelDetails().orderErrorMessage();
                        // Order-error notice with no title and one OK button.
                        PendingRequest pending = new PendingRequest(null, message, action);
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(pending);
                        return;
                    }
                    case 12:
                    {
                        // True sets a label built by StopActionHandler on the screen's events
                        // controller; false clears it.
                        boolean visible = (Boolean) payload;
                        BaseScreen screen = (PickupScreen) baseScreen;
                        if( visible ) {
                            EtaController controller = screen.events;
                            ContactSource source = session.strings();
                            controller.setLabel( new StopActionHandler( source, 1 ), null );
                            return;
                        }
                        screen.events.clearLabel();
                        return;
                    }
                    case 16:
                    {
                        TimeInfo pickupTime = (TimeInfo) payload;
                        PickupScreen screen = (PickupScreen) baseScreen;
                        ModePresenter time = screen.timeField;
                        // A null or zero time shows the pickup-now label. Any other value is
                        // formatted in the session's medium date-time format.
                        Long timeValue = pickupTime.time;
                        String timeText;
                        if( timeValue != null && timeValue.longValue() != 0 ) {
                            DateFormats formats = session.getProvider();
                            Long pickupMillis = pickupTime.time;
                            pickupMillis.getClass();
                            timeText = formats.dateTimeMediumFormat.format(pickupMillis);
                        } else {
                            timeText = this.modelDetails().pickupNowLabel();
                        }
                        time.setValue(timeText);
                        // The field shows the normal style when the flag is set and the error
                        // style otherwise.
                        screen.timeField.setMode( pickupTime.flag ? MessageStyle.NORMAL : errorType );
                        return;
                    }
                    case 17:
                    {
                        // Time-error dialog: change-time is tracked by TrackingCallback(1) and
                        // cancel is a plain action. The time field is also switched to the error
                        // style, which stays until a later ordinal 16 update sets it again.
                        CouponDetails details = this.modelDetails();
                        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                        builder.title = details.timeErrorTitle();
                        builder.label = details.timeErrorMessage();
                        builder.addPrimaryAction( new TrackingCallback(1), details.changeTimeLabel() );
                        builder.addSecondaryAction( new ActionFactory(0), session.strings().cancel() );
                        SimpleRequest request = builder.build();
                        PickupScreen screen = (PickupScreen) baseScreen;
                        screen.dialogs.showRequest(request);
                        screen.timeField.setMode(errorType);
                        return;
                    }
                    case 14:
                    {
                        // High-demand info uses RequestBuilder, which takes its single got-it
                        // action up front, and adds the large high-demand icon.
                        CouponDetails details = this.modelDetails();
                        RequestBuilder builder = new RequestBuilder(
                            new ActionFactory(0),
                            session.strings().gotIt() );
                        builder.title = details.highDemandTitle();
                        builder.label = details.highDemandMessage();
                        builder.cachedItem = icons.resolveIcon( "HIGH_DEMAND_BIG" );
                        ResolvedRequest resolved = builder.build();
                        ( (PickupScreen) baseScreen ).dialogs.showRequest(resolved);
                        return;
                    }
                    case 13:
                        toggled = ( (PickupScreen) baseScreen ).highDemandButton;
                        break;
                    case 15:
                        toggled = ( (PickupScreen) baseScreen ).noticeView;
                        break;
                    default:
                        return;
                }
                // Shared by ordinals 13 and 15: the Boolean payload must not be null, and it sets
                // the enabled property of the chosen presenter.
                Boolean flag = (Boolean) payload;
                flag.getClass();
                toggled.enabledProperty.update(flag);
                return;
            }
            case 3:
            {
                // Throws ClassCastException if kind is 3 but the event is not an AddressEvent.
                EnumValuePair pair = (AddressEvent) event;
                int ordinal = ( (AddressEventType) pair.kind ).ordinal();
                ScreenModel baseScreen = screenModel;
                Object payload = pair.value;
                // Address ordinals: 0 fills the text field, 1 enables the clear button from a
                // Boolean, and 2 replaces the hints list. Any other ordinal does nothing.
                if( ordinal != 0 ) {
                    if( ordinal != 1 ) {
                        if( ordinal == 2 ) {
                            ( (AddressScreen) baseScreen ).hintsList.setItems(
                                CollectionUtils.map(
                                    (Collection) payload,
                                    new SwitchFunction(this, 25) ) );
                        }
                    } else {
                        ViewPresenter enabled = ( (AddressScreen) baseScreen ).clearButton;
                        Boolean flag = (Boolean) payload;
                        flag.getClass();
                        enabled.enabledProperty.update(flag);
                    }
                } else {
                    // A null address clears the field to null; otherwise the address is formatted
                    // as an address point without a separate name.
                    Address2 address = (Address2) payload;
                    TextFieldPresenter field = ( (AddressScreen) baseScreen ).addressField;
                    String text;
                    if( address != null ) {
                        AddressGeocoder resolver = addressResolver;
                        CombinedLabel label = new CombinedLabel();
                        WaypointType type = WaypointType.ADDRESS_POINT;
                        Location2 location = GeoMath.toLocation(address, 0.0F);
                        // The formatter writes into the CombinedLabel, and only its combined value
                        // is used here. The map-pick screen instead reads its primary and
                        // secondary parts.
                        resolver.formatter.formatAddress( label, type, address, null, location, false, true );
                        text = label.combinedValue();
                    } else {
                        text = null;
                    }
                    field.setText(text);
                }
                return;
            }
            default:
            {
                // Throws ClassCastException if the event is not a MapCardEvent, which is what
                // every kind outside 0 to 3 expects.
                EnumValuePair pair = (MapCardEvent) event;
                int ordinal = ( (WaypointEvent) pair.kind ).ordinal();
                ScreenModel baseScreen = screenModel;
                Object payload = pair.value;
                // Map-pick events by ordinal: 0 sets the select button label, 1 sets the waypoint
                // texts, 2 sets the availability card, 3 sets the marker, 4 sets the select
                // button's enabled property, 5 shows a location dialog.
                if( ordinal != 0 ) {
                    // Declared here so a null waypoint leaves the primary text null and its view
                    // hidden.
                    String primaryText = null;
                    if( ordinal != 1 ) {
                        IconResolver icons = this.icons;
                        if( ordinal != 2 ) {
                            if( ordinal != 3 ) {
                                if( ordinal != 4 ) {
                                    if( ordinal == 5 ) {
                                        ( (MapPickScreen) baseScreen ).dialogs.showRequest(
                                            CardMapper.build(
                                                (LocationConfig) payload,
                                                new SelectorFunction(0),
                                                this.session.strings(),
                                                icons ) );
                                    }
                                } else {
                                    ViewPresenter selectButton = ( (MapPickScreen) baseScreen ).selectButton;
                                    Boolean flag = (Boolean) payload;
                                    flag.getClass();
                                    // A null Boolean fails here; this toggle calls set rather than
                                    // update on the property.
                                    selectButton.enabledProperty.set(flag);
                                }
                            } else {
                                // Marker ordinal 0 submits EMPTY and 1 submits DRAGGING. Any other
                                // ordinal returns without touching the marker.
                                int markerMode = ( (DriverState) payload ).ordinal();
                                SubjectPresenter subject;
                                MarkerState markerState;
                                if( markerMode != 0 ) {
                                    if( markerMode != 1 ) {
                                        return;
                                    }
                                    subject = ( (MapPickScreen) baseScreen ).markerView;
                                    markerState = MarkerState.DRAGGING;
                                } else {
                                    subject = ( (MapPickScreen) baseScreen ).markerView;
                                    markerState = MarkerState.EMPTY;
                                }
                                subject.submit(markerState);
                            }
                        } else {
                            CardAvailability availability = (CardAvailability) payload;
                            MapPickScreen screen = (MapPickScreen) baseScreen;
                            // The card is enabled for every availability except UNKNOWN and
                            // AVAILABLE, before its texts are set.
                            screen.settings.setEnabled( availability != CardAvailability.UNKNOWN
                                && availability != CardAvailability.AVAILABLE );
                            // Availability ordinal 1 fills the no-service texts and 3 the
                            // third-party texts. Ordinals 0 and 2 clear the icon, title and
                            // message. Any other ordinal changes only the enabled state.
                            int availabilityType = availability.ordinal();
                            ListPresenter availabilityCard = screen.settings;
                            if( availabilityType != 0 ) {
                                SubjectPresenter subject;
                                String message;
                                if( availabilityType == 1 ) {
                                    availabilityCard.iconView.submit( icons.resolveIcon( "MAP_CARD_NO_SERVICE" ) );
                                    availabilityCard.titleView.submit( this.modelDetails().noServiceTitle() );
                                    subject = availabilityCard.messageView;
                                    message = this.modelDetails().noServiceMessage();
                                    subject.submit(message);
                                    return;
                                }
                                if( availabilityType != 2 ) {
                                    if( availabilityType != 3 ) {
                                        return;
                                    }
                                    availabilityCard.iconView.submit( icons.resolveIcon( "MAP_CARD_THIRD_PARTY" ) );
                                    availabilityCard.titleView.submit( this.modelDetails().thirdPartyTitle() );
                                    subject = availabilityCard.messageView;
                                    message = this.modelDetails().thirdPartyMessage();
                                    subject.submit(message);
                                    return;
                                }
                            }
                            availabilityCard.iconView.submit(null);
                            availabilityCard.titleView.submit(null);
                            availabilityCard.messageView.submit(null);
                        }
                    } else {
                        Waypoint waypoint = (Waypoint) payload;
                        String secondaryText;
                        if( waypoint != null ) {
                            CombinedLabel label = new CombinedLabel();
                            String passengerName = waypoint.passengerDisplayName;
                            // The passenger's display name, when present, is preferred over the
                            // waypoint's own display name.
                            String name = passengerName == null ? waypoint.displayName : passengerName;
                            AddressGeocoder resolver = addressResolver;
                            WaypointType type = waypoint.type;
                            Address2 address = waypoint.address;
                            Location2 location = waypoint.location;
                            boolean hasAddress = address != null;
                            // hasAddress tells the formatter whether the waypoint carries an
                            // address; the formatted primary and secondary parts become the two
                            // texts.
                            resolver.formatter.formatAddress( label, type, address, name, location, false, hasAddress );
                            primaryText = label.primary;
                            secondaryText = label.secondary;
                        } else {
                            secondaryText = null;
                        }
                        MapPickScreen scrn = (MapPickScreen) baseScreen;
                        scrn.primaryRequest.submit(primaryText);
                        // Each text view is visible only when its text passes
                        // CollectionUtils.hasText; a null waypoint hides both.
                        scrn.primaryRequest.setVisible( CollectionUtils.hasText(primaryText) );
                        SubSimplePresenter secondary = scrn.secondaryRequest;
                        secondary.submit(secondaryText);
                        secondary.setVisible( CollectionUtils.hasText(secondaryText) );
                    }
                } else {
                    int selectionMode = ( (Enum) payload ).ordinal(); // a WaypointRole or a WaypointMode
                    SubjectPresenter target;
                    String label;
                    // Mode ordinals set the select button label: 0 pickup, 1 destination, 2 stop,
                    // 3 save place. Any other ordinal leaves the label as it was.
                    if( selectionMode != 0 ) {
                        if( selectionMode != 1 ) {
                            if( selectionMode != 2 ) {
                                if( selectionMode != 3 ) {
                                    return;
                                }
                                target = ( (MapPickScreen) baseScreen ).selectButton;
                                label = this.modelDetails().savePlaceLabel();
                            } else {
                                target = ( (MapPickScreen) baseScreen ).selectButton;
                                label = this.modelDetails().setStopLabel();
                            }
                        } else {
                            target = ( (MapPickScreen) baseScreen ).selectButton;
                            label = this.modelDetails().setDestinationLabel();
                        }
                    } else {
                        target = ( (MapPickScreen) baseScreen ).selectButton;
                        label = this.modelDetails().setPickupLabel();
                    }
                    target.submit(label);
                }
                return;
            }
        }
    }
}
