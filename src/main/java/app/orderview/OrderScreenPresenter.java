package app.orderview;

import app.instrument.AddressFormatter;

import errors.ApiError;

import availability.CardAvailability;

import bindings.ProgressOverlay;
import app.eta.ProjectionFunction;
import bindings.ValueProperty;

import buttons.DialogButton;

import combiners.PairCombiner;

import dialogs.Dialog;
import dialogs.DialogBuilder;
import app.checkout.DismissAction;
import dialogs.MessageDialog;
import app.presentation3.OptionsDialog;

import errordialogs.ErrorDialogs;

import app.screen3.CalendarEvent;
import app.screen3.PickupEvent;

import app.format.DateFormats;
import app.util6.PriceFormatter;

import app.items.SwitchFunction;

import i18n.Localizer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import labels.AddressLabel;
import labels.TextUtils;

import app.checkout2.ScreenMapper;

import marker.MarkerState;

import model.Address;
import app.payment3.Money;
import app.payment3.StopPoint;
import app.payment3.Waypoint;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import options.OptionAction;

import app.messages.OrderErrorCode;

import points.Location;

import preorder.PreorderControllerState;

import presenter.BasePresenter;

import app.screens.StopActionHandler;

import resources.CommonStrings;

import services.SessionServices;

import state.OrderCreationEvent;
import app.presenter.state.OrderCreationState;
import app.presenter.state.PointInfo;
import state.PreorderAction;
import state.PreorderEvent;
import state.PreorderInfo;
import app.presenter.state.TariffInfo;

import app.switchmap.MultiTypeHolder;

import wallet.topup.ActionEventFactory;

import strings.OrderStrings;

import app.util.StringUtils;

import util.EnumUnboxing;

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
public final class OrderScreenPresenter extends BasePresenter {
    public AddressFormatter addressFormatter;
    public final int variant;

    public OrderScreenPresenter(ServiceDependencies dependencies, int variant) {
        super(dependencies);
        this.variant = variant;
    }

    @Override
    public final Observable actions() {
        // Binds the view's click streams to events for the screen variant chosen at construction.
        // The dialog results are merged in so that option picks come back through the same stream.
        switch (variant) {
            case 0:
                {
                    MultiTypeHolder holder = new MultiTypeHolder(this, new ActionEventFactory(8));
                    ControllerState state = (ControllerState) this.screen;
                    holder.bind(state.backButton, PickupEvent.EXIT);
                    holder.bind(state.pickupDetailsButton, PickupEvent.SHOW_PICKUP_DETAILS);
                    holder.bind(state.orderButton, PickupEvent.ORDER);
                    holder.bind(state.cancelButton, PickupEvent.CANCEL);
                    holder.merge(state.dialogHost.results);
                    return holder.build();
                }
            default:
                {
                    MultiTypeHolder holder = new MultiTypeHolder(this, new PairCombiner(27));
                    PreorderControllerState state = (PreorderControllerState) this.screen;
                    ButtonElement closeButton = state.closeButton;
                    CalendarEvent exit = CalendarEvent.EXIT;
                    // The close and done buttons both emit EXIT, so either one leaves the screen.
                    holder.bind(closeButton, exit);
                    holder.bind(state.doneButton, exit);
                    holder.bindWith(state.calendarButton.clicks, CalendarEvent.ADD_TO_CALENDAR, new SwitchFunction(this, 23));
                    return holder.build();
                }
        }
    }

    @Override
    public final BaseViewPresenter createViewModel() {
        // Builds the view model for the variant. The fields must be set here before actions()
        // reads them from this.screen.
        switch (variant) {
            case 0:
                {
                    ControllerState state = new ControllerState(this);
                    state.backButton = new NavigationElement(state, new ScreenMapper(8));
                    state.serviceCard = new CardElement(state, new ScreenMapper(17));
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
                    return state;
                }
            default:
                {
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

    @Override
    public final void handleAction(EnumValuePair action) {
        switch (variant) {
            case 0:
                {
                    // Dispatches on the ordinal of the event kind, so reordering the
                    // OrderCreationState constants changes which branch handles each event.
                    EnumValuePair event = (OrderCreationEvent) action;
                    int ordinal = ((OrderCreationState) event.kind).ordinal();
                    ButtonStyle primary = ButtonStyle.PRIMARY;
                    // Stays null unless a branch assigns it, so branches that clear a value (the
                    // titles, the tariff subtitle, the idle status text) pass this null to the
                    // view.
                    String text = null;
                    Localizer localizer = this.localizer;
                    SessionServices services = session;
                    BaseViewPresenter model = this.screen;
                    Object value = event.value;
                    switch (ordinal) {
                        case 0:
                            {
                                Location location = (Location) value;
                                String secondary;
                                if (location != null) {
                                    AddressLabel label = addressFormatter.labelFor(location);
                                    text = label.primary;
                                    secondary = label.secondary;
                                } else {
                                    secondary = null;
                                }
                                ControllerState state = (ControllerState) model;
                                state.pickupTitle.setValue(text);
                                state.pickupTitle.setVisible(TextUtils.hasText(text));
                                TextElement subtitle = state.pickupSubtitle;
                                subtitle.setValue(secondary);
                                subtitle.setVisible(TextUtils.hasText(secondary));
                                break;
                            }
                        case 1:
                            {
                                CardAvailability availability = (CardAvailability) value;
                                ControllerState state = (ControllerState) model;
                                // The card shows only for a known state that is not AVAILABLE. Its
                                // texts below are still set for every ordinal, so a hidden card
                                // holds no stale strings from an earlier state.
                                state.serviceCard.setVisible(availability != CardAvailability.UNKNOWN && availability != CardAvailability.AVAILABLE);
                                int availabilityOrdinal = availability.ordinal();
                                CardElement card = state.serviceCard;
                                // Ordinals 0 and 2 fall through to clear the card texts, ordinal 1
                                // fills the no-service texts and ordinal 3 the third-party texts.
                                // Any other ordinal leaves the texts as they were.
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
                                card.title.setValue(null);
                                card.message.setValue(null);
                                card.buttonText.setValue(null);
                                break;
                            }
                        case 2:
                            // A true value shows the overlay and any other value hides it. A null
                            // value throws on unboxing.
                            if ((Boolean) value) {
                                ProgressOverlay overlay = ((ControllerState) model).loadingOverlay;
                                CommonStrings common = services.commonStrings();
                                overlay.show(new StopActionHandler(common, 1), null);
                                break;
                            }
                            ((ControllerState) model).loadingOverlay.hide();
                            break;
                        case 3:
                            {
                                PointInfo point = (PointInfo) value;
                                // Marker state ordinal 0 maps to EMPTY and 1 to PROGRESS, and both
                                // clear the ETA. Ordinal 2 shows TIME together with the point's
                                // time, and 3 shows DRAGGING and leaves the ETA as it was. Any
                                // other ordinal changes nothing.
                                int stateOrdinal = EnumUnboxing.ordinal(point.state);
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
                                markerProperty.setValue(nextState);
                                showEta(null);
                                break;
                            }
                        case 4:
                            {
                                ViewElement orderButton = ((ControllerState) model).orderButton;
                                Boolean enabled = (Boolean) value;
                                orderButton.enabled.set(enabled);
                                break;
                            }
                        case 5:
                            {
                                PriceButton orderButton = ((ControllerState) model).orderButton;
                                TariffInfo tariff = (TariffInfo) value;
                                if (tariff != null) {
                                    int kindOrdinal = tariff.kind.ordinal();
                                    Money price = tariff.price;
                                    // Tariff kind ordinal 0 shows a "from" price, and only when a
                                    // price is present. Ordinal 1 shows a rounded price prefixed
                                    // with "~ ", and ordinal 2 shows the exact price. A null
                                    // tariff, or any other kind, sets a null subtitle and clears
                                    // the old one.
                                    if (kindOrdinal != 0) {
                                        if (kindOrdinal != 1) {
                                            if (kindOrdinal == 2) {
                                                text = services.priceFormatter().format(price);
                                            }
                                        } else {
                                            text = StringUtils.concat("~ ", services.priceFormatter().formatRounded(price));
                                        }
                                    } else {
                                        OrderStrings strings = strings();
                                        PriceFormatter formatter = services.priceFormatter();
                                        if (price != null) {
                                            text = strings.fromPrice(formatter.format(price));
                                        }
                                    }
                                }
                                orderButton.subtitle.set(text);
                                break;
                            }
                        case 6:
                            {
                                Boolean loading = (Boolean) value;
                                // Unboxing throws on a null value, so this event must always carry
                                // a Boolean.
                                boolean isLoading = loading;
                                ControllerState state = (ControllerState) model;
                                ViewElement backButton = state.backButton;
                                // While loading, navigation and the order actions are hidden, so
                                // no second order can start during the request.
                                boolean visible = !isLoading;
                                backButton.setVisible(visible);
                                state.progressElement.loading.set(loading);
                                state.orderButton.setVisible(visible);
                                state.pickupDetailsButton.setVisible(visible);
                                break;
                            }
                        case 7:
                            {
                                OrderStrings strings = strings();
                                CommonStrings common = services.commonStrings();
                                DialogBuilder builder = new DialogBuilder(0);
                                builder.title = strings.orderDialogTitle();
                                builder.message = strings.orderDialogMessage();
                                builder.addOption(new OptionAction(20), common.continueOption());
                                builder.setCancel(new DismissAction(0), common.cancelOption());
                                OptionsDialog dialog = builder.build();
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 8:
                            {
                                OrderStrings strings = strings();
                                DismissAction dismiss = new DismissAction(0);
                                String okText = services.commonStrings().okButton();
                                DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                String title = strings.pickupInfoTitle();
                                String message = strings.pickupInfoMessage();
                                MessageDialog dialog = new MessageDialog(title, message, button);
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 9:
                            {
                                OptionAction option = new OptionAction(21);
                                String okText = services.commonStrings().okButton();
                                DialogButton button = new DialogButton(option, new ButtonModel(okText, primary));
                                String message = strings().unavailableMessage();
                                MessageDialog dialog = new MessageDialog(null, message, button);
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 10:
                            {
                                OrderStrings strings = strings();
                                DialogBuilder builder = new DialogBuilder(0);
                                builder.title = strings.changeDialogTitle();
                                builder.message = strings.changeDialogMessage();
                                builder.addOption(new OptionAction(22), strings.changeDialogOption());
                                builder.setCancel(new DismissAction(0), services.commonStrings().closeOption());
                                OptionsDialog dialog = builder.build();
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 11:
                            {
                                OrderStrings strings = strings();
                                DialogBuilder builder = new DialogBuilder(0);
                                builder.title = strings.selectDialogTitle();
                                builder.message = strings.selectDialogMessage();
                                builder.addOption(new OptionAction(18), strings.selectFirstOption());
                                builder.addOption(new OptionAction(19), strings.selectSecondOption());
                                builder.setCancel(new DismissAction(0), services.commonStrings().closeOption());
                                OptionsDialog dialog = builder.build();
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 12:
                            {
                                DismissAction dismiss = new DismissAction(0);
                                String okText = services.commonStrings().okButton();
                                DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                String message = strings().limitMessage();
                                MessageDialog dialog = new MessageDialog(null, message, button);
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 13:
                            {
                                OrderErrorCode code = (OrderErrorCode) value;
                                Dialog dialog;
                                // A null code gets the generic error text. Ordinal 1 gets the
                                // order error text, and ordinal 20 gets a retry dialog with only
                                // one option and no cancel. Ordinal 21 gets the conflict text, and
                                // every other code shows its own toString as the message.
                                if (code == null) {
                                    DismissAction dismiss = new DismissAction(0);
                                    String okText = services.commonStrings().okButton();
                                    DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                    String message = errorStrings().genericError();
                                    dialog = new MessageDialog(null, message, button);
                                } else {
                                    int codeOrdinal = code.ordinal();
                                    if (codeOrdinal != 1) {
                                        if (codeOrdinal != 20) {
                                            if (codeOrdinal != 21) {
                                                DismissAction dismiss = new DismissAction(0);
                                                String okText = services.commonStrings().okButton();
                                                DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                                String message = code.toString();
                                                dialog = new MessageDialog(null, message, button);
                                            } else {
                                                DismissAction dismiss = new DismissAction(0);
                                                String okText = services.commonStrings().okButton();
                                                DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                                String message = strings().orderConflictMessage();
                                                dialog = new MessageDialog(null, message, button);
                                            }
                                        } else {
                                            OrderStrings strings = strings();
                                            DialogBuilder builder = new DialogBuilder(0);
                                            builder.title = strings.retryDialogTitle();
                                            builder.message = strings.retryDialogMessage();
                                            builder.addOption(new OptionAction(23), strings.retryOption());
                                            dialog = builder.build();
                                        }
                                    } else {
                                        DismissAction dismiss = new DismissAction(0);
                                        String okText = services.commonStrings().okButton();
                                        DialogButton button = new DialogButton(dismiss, new ButtonModel(okText, primary));
                                        String message = strings().orderErrorMessage();
                                        dialog = new MessageDialog(null, message, button);
                                    }
                                }
                                ((ControllerState) model).dialogHost.show(dialog);
                                break;
                            }
                        case 14:
                            {
                                Boolean searching = (Boolean) value;
                                boolean isSearching = searching;
                                ControllerState state = (ControllerState) model;
                                state.statusText.loading.set(searching);
                                // While not searching, the status text is set to text, which this
                                // branch never assigns, so the status is cleared.
                                state.statusText.setValue(isSearching ? strings().searchingStatus() : text);
                                break;
                            }
                        case 15:
                            ((ControllerState) model).dialogHost.show(ErrorDialogs.create((ApiError) value, new ScreenMapper(22), services.commonStrings(), localizer));
                            break;
                        case 16:
                            {
                                List list = (List) value;
                                DialogBuilder builder = new DialogBuilder(0);
                                builder.title = strings().stopsDialogTitle();
                                builder.message = strings().stopsDialogMessage();
                                builder.setCancel(new DismissAction(0), services.commonStrings().closeOption());
                                // Adds one dialog option per stop, in list order. Each option
                                // carries its own StopPoint so that the choice can be traced back
                                // to the stop.
                                for (StopPoint stop : (List<StopPoint>) list) {
                                    DeferredValueSupplier option = new DeferredValueSupplier(stop, 0);
                                    String label = services.pointName(stop.pickupPoint);
                                    String dropoff = services.pointName(stop.dropoffPoint);
                                    // The pickup name always forms the label. The drop-off name is
                                    // added on a second line only when it resolves to a non-null
                                    // value.
                                    if (dropoff != null) {
                                        label = StringUtils.concatAll(label, "\n", dropoff);
                                    }
                                    builder.addOption(option, label);
                                }
                                ((ControllerState) model).dialogHost.show(builder.build());
                                break;
                            }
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
                    // Only SHOW_PREORDER_INFO is handled here, and any other preorder event is
                    // ignored without logging.
                    if (event.kind == PreorderEvent.SHOW_PREORDER_INFO) {
                        PreorderInfo info = (PreorderInfo) event.value;
                        PreorderControllerState state = (PreorderControllerState) this.screen;
                        ValueProperty dateTitle = state.dateTitle;
                        SessionServices services = session;
                        DateFormats formats = services.dateFormats();
                        long time = info.time;
                        // Date and time are both formatted from the same epoch-millisecond value
                        // in info.time.
                        dateTitle.setValue(formats.dateFormat.format(Long.valueOf(time)));
                        state.timeLabel.setValue(services.dateFormats().timeFormat.format(Long.valueOf(info.time)));
                        ViewElement addressElement = state.address;
                        boolean done = info.done;
                        addressElement.setVisible(!done);
                        Waypoint origin = info.origin;
                        // The short address is filled only when the row is visible. The fallback
                        // goes from formatted address to district, province and then country, and
                        // if all are null the previous value is kept.
                        if (!done) {
                            Address address = origin.address;
                            String name = null;
                            if (address != null) {
                                name = address.formattedAddress;
                                if (name == null)
                                    name = address.district;
                                if (name == null)
                                    name = address.province;
                                if (name == null)
                                    name = address.country;
                            }
                            if (name != null) {
                                state.address.setValue(name);
                            }
                        }
                        state.originAddress.setValue(addressFormatter.describe(origin).toText());
                        Waypoint destination = info.destination;
                        // A missing destination hides its whole row and leaves the destination
                        // text unchanged.
                        boolean hasDestination = destination != null;
                        state.destinationRow.setVisible(hasDestination);
                        if (hasDestination) {
                            state.destinationAddress.setValue(addressFormatter.describe(destination).toText());
                        }
                    }
                    return;
                }
        }
    }

    /** Shows the remaining time in whole minutes (at least one), or clears it when null. */
    public void showEta(Long remainingMillis) {
        // Rounds to the nearest whole minute after raising the value to one minute, so 0 or 30000
        // ms shows 1, 90000 ms shows 2 (1.5 rounds up) and 149999 ms shows 2. A null value clears
        // both the label and the minutes, so the caption never shows without a number.
        ControllerState state = (ControllerState) this.screen;
        state.etaLabel.setValue(remainingMillis != null ? appResources().labels.etaTitle() : null);
        state.etaMinutes.setValue(remainingMillis != null ? session.durations().formatMinutes(Math.round(Math.max(remainingMillis.longValue(), 60000L) / 60000.0)) : null);
    }
}
