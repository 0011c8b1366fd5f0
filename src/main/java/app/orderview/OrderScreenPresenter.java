/*
 * Builds and runs one of two screens from a single class, chosen by the variant passed in: variant
 * 0 is a pickup/order screen and every other value is a preorder summary screen. createBindings
 * builds the element tree for the chosen variant and stores it in screen. events merges that
 * tree's button clicks into one event stream. handleAction writes each incoming state update back
 * onto the same elements or opens a dialog through the element tree's dialog host. events,
 * handleAction and showEta cast screen to the variant's state class, so they depend on
 * createBindings having built the matching tree.
 */
package app.orderview;

import app.checkout.ConstructorArgs;
import app.instrument.AddressFormatter;

import errors.ApiError;

import availability.CardAvailability;

import app.eta.EtaController;
import app.eta.ProjectionFunction;
import bindings.ValueProperty;

import app.action.RequestAction;


import app.request.TitledItem;
import app.request.SimpleRequestBuilder;
import app.request.ActionFactory;
import app.request.PendingRequest;
import app.presentation3.OptionsDialog;

import errordialogs.ErrorDialogs;
import location.permission.LocationConfig;

import app.screen3.CalendarEvent;
import app.screen3.PickupEvent;

import app.format.DateFormats;
import app.format.MeasureFormatter;

import app.items.SwitchFunction;

import app.icons.IconResolver;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.util4.CombinedLabel;
import android.text.TextUtils;

import app.checkout2.ScreenMapper;

import marker.MarkerState;

import app.payment3.Address2;
import app.payment3.Money;
import app.payment3.StopPoint;
import app.payment3.Waypoint;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import options.OptionAction;

import app.messages.OrderErrorCode;

import app.route.RoutePoint;

import preorder.PreorderControllerState;

import app.checkout.BaseSingleFlow;

import app.screens.StopActionHandler;

import app.contacts.ContactSource;

import app.ride.RideSession;

import state.OrderCreationUpdate;
import app.presenter.state.OrderCreationState;
import app.presenter.state.PointInfo;
import state.PreorderAction;
import state.PreorderEvent;
import state.PreorderInfo;
import app.presenter.state.TariffInfo;

import app.switchmap.MultiTypeHolder;

import wallet.topup.ActionEventFactory;


import app.util.StringUtils;

import enums.PointStates;

import app.ui.screen.BaseViewPresenter;
import widgets.ButtonElement;
import widgets.CardElement;
import widgets.NavigationElement;
import widgets.PriceButton;
import widgets.StateElement;
import widgets.TextElement;
import widgets.ViewElement;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

/** Variant 0 drives the pickup/order screen, any other variant the preorder screen. */
public final class OrderScreenPresenter extends BaseSingleFlow {
    /**
     * Formats route points and waypoints into display texts for the pickup title and the preorder
     * addresses.
     */
    public AddressFormatter addressFormatter;
    /** Kept through ConstructorArgs: the base constructor builds the view state (createBindings) before this one sets it. */
    public int variant;
    /** The session's orders, as the booking screen hands them to this screen. */
    public repository.OrderStore orderStore;

    /** The ride session again, under the name the booking screen reads the order texts through. */
    public final RideSession localization;

    /**
     * Any variant other than 0 selects the preorder screen; there is no check that rejects other
     * values.
     */
    public OrderScreenPresenter(ServiceDependencies dependencies, int variant) {
        // The variant is handed to the base constructor through ConstructorArgs so that
        // createBindings, which runs during that call, can read it.
        super(ConstructorArgs.keep(variant, dependencies));
        // Set again after super returns, so events and handleAction switch on the same value
        // createBindings used.
        this.variant = variant;
        // An alias: localization and session refer to the same RideSession object.
        this.localization = this.session;
    }

    /**
     * The texts shared by every screen, as the booking screen reads them: its secondary label is its
     * cancel button's (the session's secondaryLabel is a place's "Point on map").
     */
    public final texts.CommonStrings commonStrings() {
        // Read once per call; the returned adapter forwards to this object each time one of its
        // methods is used.
        ContactSource strings = this.session.commonStrings();
        // Title, subtitle and primary label pass through unchanged; only the secondary label is
        // swapped, for the cancel text.
        return new texts.CommonStrings() {
            @Override public String title() { return strings.title(); }
            @Override public String subtitle() { return strings.subtitle(); }
            @Override public String primaryLabel() { return strings.primaryLabel(); }
            @Override public String secondaryLabel() { return strings.cancel(); }
        };
    }

    /**
     * Variant 0 throttles its four buttons and also merges the dialog host's results, so choices
     * made in dialogs opened by handleAction return as events. The preorder branch merges close,
     * done and calendar clicks.
     */
    @Override
    public final Observable events() {
        switch (variant) {
            case 0:
                {
                    // The ActionEventFactory argument differs between the branches (8 here, 24
                    // below); the two event streams are built independently.
                    MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(8));
                    // Requires screen to be the ControllerState that createBindings built for
                    // variant 0; any other type makes this cast throw.
                    ControllerState state = (ControllerState) this.screen;
                    holder.throttleSubscribe(state.backButton, PickupEvent.EXIT);
                    holder.throttleSubscribe(state.pickupDetailsButton, PickupEvent.SHOW_PICKUP_DETAILS);
                    holder.throttleSubscribe(state.orderButton, PickupEvent.ORDER);
                    holder.throttleSubscribe(state.cancelButton, PickupEvent.CANCEL);
                    // Added without throttling, unlike the buttons, so every dialog result is
                    // passed on.
                    holder.addSubscription(state.dialogHost.results);
                    return holder.mergeObservables();
                }
            default:
                {
                    MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(24));
                    PreorderControllerState state = (PreorderControllerState) this.screen;
                    ButtonElement closeButton = state.closeButton;
                    CalendarEvent exit = CalendarEvent.EXIT;
                    // Close and done are both sent as EXIT, so either button leaves the screen the
                    // same way.
                    holder.throttleSubscribe(closeButton, exit);
                    holder.throttleSubscribe(state.doneButton, exit);
                    // Calendar clicks are mapped through SwitchFunction rather than throttled like
                    // the two buttons above.
                    holder.subscribeMapped(state.calendarButton.clicks, CalendarEvent.ADD_TO_CALENDAR, new SwitchFunction(this, 23));
                    return holder.mergeObservables();
                }
        }
    }

    /**
     * Runs during the base constructor, before the constructor body assigns the variant field, so
     * the variant is read back from ConstructorArgs first. Each branch attaches one element per
     * view slot, each with its own mapper index, and returns the state object the rest of the
     * class casts screen to.
     */
    @Override
    public final BaseViewPresenter createBindings() {
        variant = ConstructorArgs.take(variant);
        // The switch here must agree with the ones in events and handleAction; they all read the
        // same field.
        switch (variant) {
            case 0:
                {
                    ControllerState state = new ControllerState(this);
                    state.backButton = new NavigationElement(state, new ScreenMapper(8));
                    state.serviceCard = new CardElement(state, new ScreenMapper(17));
                    state.serviceCard.setEnabled(false); // not shown until the pickup's availability is known
                    state.pickupTitle = new TextElement(state, new ScreenMapper(18));
                    state.pickupSubtitle = new TextElement(state, new ScreenMapper(19));
                    state.markerState = new StateElement(state, new ScreenMapper(20));
                    state.etaMinutes = new TextElement(state, new ScreenMapper(21));
                    state.etaLabel = new TextElement(state, new ScreenMapper(9));
                    state.pickupDetailsButton = new ButtonElement(state, new ScreenMapper(10));
                    state.infoElement = new ViewElement(state, new ScreenMapper(11));
                    state.orderButton = new PriceButton(state, new ScreenMapper(12));
                    state.statusText = new TextElement(state, new ScreenMapper(13));
                    state.progressElement = new ViewElement(state, new ScreenMapper(14));
                    state.hintText = new TextElement(state, new ScreenMapper(15));
                    state.cancelButton = new ButtonElement(state, new ScreenMapper(16));
                    // The names the booking screen sets its texts by, on this screen's elements.
                    state.header = new TextElement(state, new ScreenMapper(8));
                    // These are aliases, not new elements: a write through subHeader, hint or
                    // footerLabel lands on the pickup subtitle, hint text or status text.
                    state.subHeader = state.pickupSubtitle;
                    state.hint = state.hintText;
                    // title and subtitle share the ETA elements, so a booking-screen text and
                    // showEta overwrite each other, and whichever writes last is shown.
                    state.title = state.etaMinutes;
                    state.subtitle = state.etaLabel;
                    // The primary and secondary labels have no elements of their own; they only
                    // set the text of the order and cancel buttons.
                    state.primaryLabel = label -> state.orderButton.setText((String) label);
                    state.secondaryLabel = label -> state.cancelButton.setText((String) label);
                    state.footerLabel = state.statusText;
                    return state;
                }
            default:
                {
                    // The preorder tree has no dialog host, and handleAction only fills its texts
                    // and visibility.
                    PreorderControllerState state = new PreorderControllerState(this);
                    state.closeButton = new ButtonElement(state, new ProjectionFunction(19));
                    state.titleText = new TextElement(state, new ProjectionFunction(22));
                    state.dateTitle = new TextElement(state, new ProjectionFunction(23));
                    state.timeLabel = new TextElement(state, new ProjectionFunction(24));
                    state.address = new TextElement(state, new ProjectionFunction(25));
                    state.originAddress = new TextElement(state, new ProjectionFunction(26));
                    state.destinationRow = new ViewElement(state, new ProjectionFunction(27));
                    state.destinationAddress = new TextElement(state, new ProjectionFunction(28));
                    state.noteText = new TextElement(state, new ProjectionFunction(29));
                    state.doneButton = new ButtonElement(state, new ProjectionFunction(20));
                    state.calendarButton = new ButtonElement(state, new ProjectionFunction(21));
                    return state;
                }
        }
    }

    /**
     * Variant 0 casts the action to OrderCreationUpdate and dispatches on its kind's ordinal; the
     * value's type depends on that case. The other variant reacts only to SHOW_PREORDER_INFO and
     * ignores every other kind.
     */
    @Override
    public final void handleAction(EnumValuePair action) {
        switch (variant) {
            case 0:
                {
                    EnumValuePair event = (OrderCreationUpdate) action;
                    // The ordinal selects the case below, so the order of OrderCreationState's
                    // constants decides which case handles each kind.
                    int ordinal = ((OrderCreationState) event.kind).ordinal();
                    ButtonStyle primary = ButtonStyle.PRIMARY;
                    // Starts as null and is set only in cases 0 and 5; every other case that reads
                    // it, such as case 14, gets null.
                    String text = null;
                    IconResolver localizer = this.icons;
                    RideSession services = session;
                    BaseViewPresenter model = this.screen;
                    Object value = event.value;
                    switch (ordinal) {
                        // Route point: the formatted address's primary line goes to the title and
                        // its secondary line to the subtitle. A null point leaves both null.
                        case 0:
                            {
                                RoutePoint location = (RoutePoint) value;
                                String secondary;
                                if (location != null) {
                                    CombinedLabel label = addressFormatter.formatRequestAddress(location);
                                    text = label.primary;
                                    secondary = label.secondary;
                                } else {
                                    secondary = null;
                                }
                                ControllerState state = (ControllerState) model;
                                state.pickupTitle.setValue(text);
                                // An element whose text is null or empty is hidden, so a missing
                                // address takes up no space.
                                state.pickupTitle.setVisible(!TextUtils.isEmpty(text));
                                TextElement subtitle = state.pickupSubtitle;
                                subtitle.setValue(secondary);
                                subtitle.setVisible(!TextUtils.isEmpty(secondary));
                                break;
                            }
                        case 1:
                            {
                                CardAvailability availability = (CardAvailability) value;
                                ControllerState state = (ControllerState) model;
                                // The card is enabled for every availability except UNKNOWN and
                                // AVAILABLE, so the "not shown" state set in createBindings is
                                // kept until one of the other values arrives.
                                state.serviceCard.setEnabled(availability != CardAvailability.UNKNOWN && availability != CardAvailability.AVAILABLE);
                                int availabilityOrdinal = availability.ordinal();
                                CardElement card = state.serviceCard;
                                // Ordinal 1 fills the no-service texts and ordinal 3 the
                                // third-party texts. Ordinals 0 and 2 fall through to the clearing
                                // below, and any other ordinal leaves the card's texts as they
                                // are.
                                if (availabilityOrdinal != 0) {
                                    if (availabilityOrdinal == 1) {
                                        card.title.setValue(localizer.get("MAP_CARD_NO_SERVICE"));
                                        card.message.setValue(strings().noServiceMessage());
                                        card.buttonText.setValue(strings().noServiceButton());
                                        break;
                                    }
                                    if (availabilityOrdinal != 2) {
                                        if (availabilityOrdinal != 3) {
                                            break;
                                        }
                                        card.title.setValue(localizer.get("MAP_CARD_THIRD_PARTY"));
                                        card.message.setValue(strings().thirdPartyMessage());
                                        card.buttonText.setValue(strings().thirdPartyButton());
                                        break;
                                    }
                                }
                                // Clears all three texts, so a card re-enabled later does not show
                                // texts left from an earlier state.
                                card.title.setValue(null);
                                card.message.setValue(null);
                                card.buttonText.setValue(null);
                                break;
                            }
                        case 2:
                            // true puts a label built from the common strings on the loading
                            // overlay; false clears it. A null value throws on unboxing.
                            if ((Boolean) value) {
                                EtaController overlay = ((ControllerState) model).loadingOverlay;
                                ContactSource common = services.commonStrings();
                                overlay.setLabel(new StopActionHandler(common, 1), null);
                                break;
                            }
                            ((ControllerState) model).loadingOverlay.clearLabel();
                            break;
                        // Point state: ordinal 0 shows the EMPTY marker, 1 PROGRESS, 2 TIME and 3
                        // DRAGGING. Only TIME passes the point's time to showEta; 0 and 1 clear
                        // the ETA, 3 leaves it as it was, and other ordinals change nothing.
                        case 3:
                            {
                                PointInfo point = (PointInfo) value;
                                int stateOrdinal = PointStates.ordinal(point.state);
                                ValueProperty markerProperty;
                                MarkerState nextState;
                                if (stateOrdinal != 0) {
                                    if (stateOrdinal != 1) {
                                        if (stateOrdinal != 2) {
                                            if (stateOrdinal != 3) {
                                                break;
                                            }
                                            ((ControllerState) model).markerState.setValue(MarkerState.DRAGGING);
                                            break;
                                        }
                                        ((ControllerState) model).markerState.setValue(MarkerState.TIME);
                                        showEta(point.time);
                                        break;
                                    }
                                    markerProperty = ((ControllerState) model).markerState;
                                    nextState = MarkerState.PROGRESS;
                                } else {
                                    markerProperty = ((ControllerState) model).markerState;
                                    nextState = MarkerState.EMPTY;
                                }
                                // Shared tail for ordinals 0 and 1: sets the marker, then clears
                                // both ETA texts through showEta.
                                markerProperty.setValue(nextState);
                                showEta(null);
                                break;
                            }
                        // Enables or disables the order button from a Boolean value.
                        case 4:
                            {
                                ViewElement orderButton = ((ControllerState) model).orderButton;
                                Boolean enabled = (Boolean) value;
                                orderButton.enabled.set(enabled);
                                break;
                            }
                        // Price subtitle of the order button, chosen by the tariff kind's ordinal.
                        // Ordinal 0 gives a "from" text when the price is not null, 1 gives "~ "
                        // and a rounded price, and 2 gives the exact price. Any other kind, or a
                        // null tariff, sets the subtitle to null.
                        case 5:
                            {
                                PriceButton orderButton = ((ControllerState) model).orderButton;
                                TariffInfo tariff = (TariffInfo) value;
                                if (tariff != null) {
                                    int kindOrdinal = tariff.tariff.ordinal();
                                    Money price = tariff.service;
                                    if (kindOrdinal != 0) {
                                        if (kindOrdinal != 1) {
                                            if (kindOrdinal == 2) {
                                                text = services.measureFormatter().format(price);
                                            }
                                        } else {
                                            // The "~ " prefix marks the rounded value as
                                            // approximate, which sets kind 1 apart from the exact
                                            // amount of kind 2.
                                            text = StringUtils.concat("~ ", services.measureFormatter().formatRounded(price));
                                        }
                                    } else {
                                        ContactSource strings = strings();
                                        MeasureFormatter formatter = services.measureFormatter();
                                        // With a null price the text stays null, so the subtitle
                                        // is cleared instead of showing a "from" text with no
                                        // amount.
                                        if (price != null) {
                                            text = strings.fromPrice(formatter.format(price));
                                        }
                                    }
                                }
                                orderButton.subtitle.set(text);
                                break;
                            }
                        // While loading, the back, order and pickup-details buttons are hidden and
                        // the progress element shows loading; false reverses both.
                        case 6:
                            {
                                Boolean loading = (Boolean) value;
                                boolean isLoading = loading;
                                ControllerState state = (ControllerState) model;
                                ViewElement backButton = state.backButton;
                                boolean visible = !isLoading;
                                backButton.setVisible(visible);
                                state.progressElement.loading.set(loading);
                                state.orderButton.setVisible(visible);
                                state.pickupDetailsButton.setVisible(visible);
                                break;
                            }
                        // Order confirmation dialog: a continue option carrying OptionAction(20)
                        // and a cancel option that only dismisses.
                        case 7:
                            {
                                ContactSource strings = strings();
                                ContactSource common = services.commonStrings();
                                SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                builder.title = strings.orderDialogTitle();
                                builder.label = strings.orderDialogMessage();
                                builder.addPrimaryAction(new OptionAction(20), common.continueOption());
                                builder.addSecondaryAction(new ActionFactory(0), common.cancel());
                                TitledItem dialog = builder.build();
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Pickup information dialog with a single OK button that dismisses it.
                        case 8:
                            {
                                ContactSource strings = strings();
                                ActionFactory dismiss = new ActionFactory(0);
                                String okText = services.commonStrings().okButton();
                                RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                String title = strings.pickupInfoTitle();
                                String message = strings.pickupInfoMessage();
                                PendingRequest dialog = new PendingRequest(title, message, button);
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Service-unavailable message. Its OK button carries OptionAction(21)
                        // instead of the dismiss action the other single-button dialogs use.
                        case 9:
                            {
                                OptionAction option = new OptionAction(21);
                                String okText = services.commonStrings().okButton();
                                RequestAction button = new RequestAction(option, new ButtonModel(okText, primary));
                                String message = strings().unavailableMessage();
                                PendingRequest dialog = new PendingRequest(null, message, button);
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Change dialog: one option that carries OptionAction(22), plus a close
                        // button.
                        case 10:
                            {
                                ContactSource strings = strings();
                                SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                builder.title = strings.changeDialogTitle();
                                builder.label = strings.changeDialogMessage();
                                builder.addPrimaryAction(new OptionAction(22), strings.changeDialogOption());
                                builder.addSecondaryAction(new ActionFactory(0), services.commonStrings().closeLabel());
                                TitledItem dialog = builder.build();
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Selection dialog with two primary options, OptionAction(18) and
                        // OptionAction(19), plus a close button.
                        case 11:
                            {
                                ContactSource strings = strings();
                                SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                builder.title = strings.selectDialogTitle();
                                builder.label = strings.selectDialogMessage();
                                builder.addPrimaryAction(new OptionAction(18), strings.selectFirstOption());
                                builder.addPrimaryAction(new OptionAction(19), strings.selectSecondOption());
                                builder.addSecondaryAction(new ActionFactory(0), services.commonStrings().closeLabel());
                                TitledItem dialog = builder.build();
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Limit message with one OK button that dismisses it.
                        case 12:
                            {
                                ActionFactory dismiss = new ActionFactory(0);
                                String okText = services.commonStrings().okButton();
                                RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                String message = strings().limitMessage();
                                PendingRequest dialog = new PendingRequest(null, message, button);
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Order error. A null code gives the generic message, ordinal 1 the order
                        // error text, 20 a retry dialog, 21 the conflict text, and any other code
                        // its own toString text. Each is shown with the same dialog host.
                        case 13:
                            {
                                OrderErrorCode code = (OrderErrorCode) value;
                                TitledItem dialog;
                                if (code == null) {
                                    ActionFactory dismiss = new ActionFactory(0);
                                    String okText = services.commonStrings().okButton();
                                    RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                    String message = strings().genericErrorMessage();
                                    dialog = new PendingRequest(null, message, button);
                                } else {
                                    int codeOrdinal = code.ordinal();
                                    if (codeOrdinal != 1) {
                                        // The retry dialog built for ordinal 20 has only the retry
                                        // option and no dismiss or close button.
                                        if (codeOrdinal != 20) {
                                            if (codeOrdinal != 21) {
                                                ActionFactory dismiss = new ActionFactory(0);
                                                String okText = services.commonStrings().okButton();
                                                RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                                // Codes with no text of their own show the enum's
                                                // string form as the message.
                                                String message = code.toString();
                                                dialog = new PendingRequest(null, message, button);
                                            } else {
                                                ActionFactory dismiss = new ActionFactory(0);
                                                String okText = services.commonStrings().okButton();
                                                RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                                String message = strings().orderConflictMessage();
                                                dialog = new PendingRequest(null, message, button);
                                            }
                                        } else {
                                            ContactSource strings = strings();
                                            SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                            builder.title = strings.retryDialogTitle();
                                            builder.label = strings.retryDialogMessage();
                                            builder.addPrimaryAction(new OptionAction(23), strings.retryOption());
                                            dialog = builder.build();
                                        }
                                    } else {
                                        ActionFactory dismiss = new ActionFactory(0);
                                        String okText = services.commonStrings().okButton();
                                        RequestAction button = new RequestAction(dismiss, new ButtonModel(okText, primary));
                                        String message = strings().orderErrorMessage();
                                        dialog = new PendingRequest(null, message, button);
                                    }
                                }
                                ((ControllerState) model).dialogHost.showRequest(dialog);
                                break;
                            }
                        // Status line: while searching it shows a loading state and the searching
                        // text. When the value is false it gets text, which is null in this case,
                        // so the status is cleared.
                        case 14:
                            {
                                Boolean searching = (Boolean) value;
                                boolean isSearching = searching;
                                ControllerState state = (ControllerState) model;
                                state.statusText.loading.set(searching);
                                state.statusText.setValue(isSearching ? strings().searchingStatus() : text);
                                break;
                            }
                        // Location problem: ErrorDialogs builds the dialog from the LocationConfig
                        // value together with the common strings and icons.
                        case 15:
                            ((ControllerState) model).dialogHost.showRequest(ErrorDialogs.create((LocationConfig) value, new ScreenMapper(22), services.commonStrings(), localizer));
                            break;
                        // Stops dialog: a close button, then one option for each stop in list
                        // order, each tied to its stop through DeferredValueSupplier.
                        case 16:
                            {
                                List list = (List) value;
                                SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                builder.title = strings().stopsDialogTitle();
                                builder.label = strings().stopsDialogMessage();
                                builder.addSecondaryAction(new ActionFactory(0), services.commonStrings().closeLabel());
                                for (StopPoint stop : (List<StopPoint>) list) {
                                    DeferredValueSupplier option = new DeferredValueSupplier(stop, 0);
                                    String label = services.pickLocalizedName(stop.name);
                                    String dropoff = services.pickLocalizedName(stop.note);
                                    // A stop whose note has no localized name keeps its one-line
                                    // label; otherwise the note goes on a second line under the
                                    // name.
                                    if (dropoff != null) {
                                        label = StringUtils.concatAll(label, "\n", dropoff);
                                    }
                                    builder.addPrimaryAction(option, label);
                                }
                                ((ControllerState) model).dialogHost.showRequest(builder.build());
                                break;
                            }
                        // An unknown kind is only logged; the screen is left unchanged and nothing
                        // is thrown.
                        default:
                            {
                                String message = "Unexpected value: ".concat(String.valueOf(event.kind));
                                this.logger.error(message);
                                break;
                            }
                    }
                    return;
                }
            default:
                {
                    EnumValuePair event = (PreorderAction) action;
                    // Fills the date, time, origin and destination from PreorderInfo. info and its
                    // origin must be non-null, since their fields are read without checks.
                    if (event.kind == PreorderEvent.SHOW_PREORDER_INFO) {
                        PreorderInfo info = (PreorderInfo) event.value;
                        PreorderControllerState state = (PreorderControllerState) this.screen;
                        ValueProperty dateTitle = state.dateTitle;
                        RideSession services = session;
                        DateFormats formats = services.dateFormats();
                        long time = info.time;
                        // The same time value is shown twice: once with the date format and once
                        // with the time format.
                        dateTitle.setValue(formats.dateFormat.format(Long.valueOf(time)));
                        state.timeLabel.setValue(services.dateFormats().timeFormat.format(Long.valueOf(info.time)));
                        ViewElement addressElement = state.address;
                        boolean done = info.done;
                        // The short address line is shown only while the preorder is not done.
                        addressElement.setVisible(!done);
                        Waypoint origin = info.origin;
                        if (!done) {
                            Address2 address = origin.address;
                            String name = null;
                            // Uses the first non-null of formatted address, district, province and
                            // country; a null address skips the whole chain.
                            if (address != null) {
                                name = address.formattedAddress;
                                if (name == null)
                                    name = address.district;
                                if (name == null)
                                    name = address.province;
                                if (name == null)
                                    name = address.country;
                            }
                            // When no name is found the element keeps whatever value it already
                            // had.
                            if (name != null) {
                                state.address.setValue(name);
                            }
                        }
                        // The origin line is set whether or not the preorder is done, unlike the
                        // short address above.
                        state.originAddress.setValue(addressFormatter.formatAddress(origin).combinedValue());
                        Waypoint destination = info.destination;
                        // With no destination its row is hidden and its text keeps its previous
                        // value.
                        boolean hasDestination = destination != null;
                        state.destinationRow.setVisible(hasDestination);
                        if (hasDestination) {
                            state.destinationAddress.setValue(addressFormatter.formatAddress(destination).combinedValue());
                        }
                    }
                    return;
                }
        }
    }

    /** Shows the remaining time in whole minutes (at least one), or clears it when null. */
    public void showEta(Long remainingMillis) {
        // Requires the variant 0 tree, because the cast to ControllerState fails for the preorder
        // screen.
        ControllerState state = (ControllerState) this.screen;
        // The unit label and the number are set or cleared together, so the label never appears
        // without a value.
        state.etaLabel.setValue(remainingMillis != null ? strings().minutesLabel() : null);
        // The time is raised to one minute first, then rounded to whole minutes: 30000 ms gives 1,
        // 89999 ms gives 1 (1.49998) and 150000 ms gives 3 (2.5 rounds up).
        state.etaMinutes.setValue(remainingMillis != null ? session.numbers().formatLong(Math.round(Math.max(remainingMillis.longValue(), 60000L) / 60000.0)) : null);
    }
}
