/*
 * Drives two screens from one class: the edit place screen when kind is 0 and the fares screen for
 * any other kind. createState builds the view model and its child presenters. createEventStream
 * turns the children's clicks and edits into one merged stream tagged with AddressEvent or
 * PaymentEvent constants. handleIntent applies incoming state changes back onto those same
 * children. Both of those later methods cast this.model to the type createState built for the same
 * kind, so createState must run first; the ride session supplies the fares branch's texts, formats
 * and contact sources.
 */
package app.passenger.presenter;

import app.presenter.state.EditPlaceActionWrapper;
import app.presenter.state.FaresAction;
import app.presenter.state.MainScreenState;
import app.presenter.state.PlaceState;
import app.presenter.state.ServiceInfoWithText;

import app.screen3.AddressEvent;
import app.screen3.PaymentEvent;

import app.dispatch5.DispatchingConsumer;

import wallet.topup.ActionEventFactory;

import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ListPresenter;
import app.ui.screen.ObservableItemPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ScreenPresenterWithArgs;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewPresenter;

import app.eta.DialogPresenter;
import app.eta.EtaController;
import app.eta.SubjectPresenter;

import app.fares.FareModel;
import app.ui.flow.TrackingCallback;

import app.places2.PlaceCallback;

import app.checkout2.ScreenMapper;

import app.switchmap.MultiTypeHolder;

import app.mapping.ItemMapper;

import cards.CardMapper;

import location.permission.LocationConfig;

import app.screens.StopActionHandler;

import app.request.ActionFactory;
import app.request.BaseRequest;
import app.request.SimpleRequestBuilder;

import richtext.AccentColor;
import richtext.AccentColorAttribute;
import richtext.StyledText;

import app.ride.RideSession;

import app.contacts.ContactSource;

import app.format.DateFormats;

import app.util.StringUtils;

import app.action.RequestAction;

import app.observers.ButtonModel;
import app.observers.ButtonStyle;

import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Money;
import app.payment3.ProfileRestriction;
import app.payment3.ProfileRestrictionReason;
import app.payment3.WaypointType;

import app.instrument.AddressLineFormatter;

import app.util4.CollectionUtils;
import app.util4.CombinedLabel;
import app.util4.GeoMath;

import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import app.checkout.BaseSingleFlow;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;

public final class ScreenPresenter extends BaseSingleFlow {
    /**
     * In every switch below, 0 picks the edit place branch and any other value picks the fares
     * branch.
     */
    public int kind;
    /**
     * Read only in handleIntent when a place's address is non-null, to build the address field's
     * text.
     */
    public AddressLineFormatter addressFormatter;
    /** Labels the stops' rows. */
    public final app.stop.label.StopLabelFormatter labelFormatter = new app.stop.label.StopLabelFormatter();
    /** The order screen's texts (the session's), as the edit place screen reads its title. */
    public final java.util.function.Supplier<strings.OrderStrings> stringsProvider = this.rideSession::orderStrings;
    public demo.SwipeDemoHandler swipeDemo;

    /**
     * ConstructorArgs.keep receives i before the base constructor runs. createState then assigns
     * kind from ConstructorArgs.take, and the assignment after super stores the same selector
     * again.
     */
    public ScreenPresenter(ServiceDependencies serviceDependencies, int i) {
        super(app.checkout.ConstructorArgs.keep(i, serviceDependencies));
        this.kind = i;
    }

    /** The texts the edit place screen shares with the other screens (its fields' hints). */
    public final resources.CommonStrings commonStrings() {
        // Builds a new instance on every call; nothing is cached between calls.
        return new resources.CommonStrings();
    }

    /**
     * Both branches register each child presenter under one event constant and return a single
     * merged Observable. Buttons are registered with throttleSubscribe and text fields with
     * subscribeEnum.
     */
    @Override
    public final Observable createEventStream() {
        int i = this.kind;
        BaseViewPresenter baseViewPresenter = this.model;
        switch (i) {
            case 0:
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, new ActionEventFactory(12));
                EditPlaceModel editPlaceModel = (EditPlaceModel) baseViewPresenter;
                // EXIT and DELETE come from the inherited routeProvider and navigator children,
                // which createState does not assign.
                multiTypeHolder.throttleSubscribe(editPlaceModel.routeProvider, AddressEvent.EXIT);
                multiTypeHolder.throttleSubscribe(editPlaceModel.navigator, AddressEvent.DELETE);
                multiTypeHolder.throttleSubscribe(editPlaceModel.addressField, AddressEvent.EDIT_ADDRESS);
                multiTypeHolder.subscribeEnum(editPlaceModel.entranceField, AddressEvent.CHANGE_ENTRANCE);
                multiTypeHolder.subscribeEnum(editPlaceModel.nameField, AddressEvent.CHANGE_NAME);
                multiTypeHolder.throttleSubscribe(editPlaceModel.saveAction, AddressEvent.SAVE);
                // Merges every stream registered above into the one Observable the caller
                // receives.
                return multiTypeHolder.mergeObservables();
            default:
                MultiTypeHolder multiTypeHolder2 = new MultiTypeHolder(this, new ActionEventFactory(23));
                FareModel fareModel = (FareModel) baseViewPresenter;
                multiTypeHolder2.throttleSubscribe(fareModel.exitAction, PaymentEvent.EXIT);
                multiTypeHolder2.throttleSubscribe(fareModel.walletBalance, PaymentEvent.OPEN_WALLET);
                multiTypeHolder2.throttleSubscribe(fareModel.chooseTime, PaymentEvent.CHOOSE_TIME);
                multiTypeHolder2.throttleSubscribe(fareModel.topUpAmounts, PaymentEvent.TOP_UP_WALLET);
                multiTypeHolder2.throttleSubscribe(fareModel.startDeliveryButton, PaymentEvent.START_DELIVERY_ORDER);
                multiTypeHolder2.throttleSubscribe(fareModel.createOrderButton, PaymentEvent.CREATE_ORDER);
                // Destination selections pass through PlaceCallback kind 21 before being tagged
                // SET_DESTINATION_PLACE.
                multiTypeHolder2.subscribeMapped(fareModel.destinationPlace.selection, PaymentEvent.SET_DESTINATION_PLACE, new PlaceCallback(21));
                // Dialog results join the merged stream as they are, without an event tag from
                // this method.
                multiTypeHolder2.addSubscription(fareModel.dialog.results);
                return multiTypeHolder2.mergeObservables();
        }
    }

    /**
     * Each child gets the model as parent and a selector or callback that picks its view. The kind
     * decides whether an EditPlaceModel or a FareModel is returned.
     */
    @Override
    public final BaseViewPresenter createState() {
        // The base constructor runs this before the constructor sets kind.
        int i = this.kind = app.checkout.ConstructorArgs.take(this.kind);
        switch (i) {
            case 0:
                EditPlaceModel editPlaceModel = new EditPlaceModel(this);
                ScreenPresenterFactory screenPresenterFactory = new ScreenPresenterFactory(editPlaceModel, new ScreenMapper(29));
                editPlaceModel.addressField = screenPresenterFactory;
                // The entrance field is bound through selector kind 0 and the name field through
                // kind 1.
                TextFieldPresenter createChild = editPlaceModel.createSubscription(new ActivityFieldSelector(0));
                editPlaceModel.entranceField = createChild;
                editPlaceModel.nameField = editPlaceModel.createSubscription(new ActivityFieldSelector(1));
                editPlaceModel.saveAction = new ScreenPresenterFactory(editPlaceModel, new ActivityFieldSelector(2));
                // The entrance may be at most 16 characters long.
                createChild.labelProperty.update("^.{0,16}$");
                return editPlaceModel;
            // Each fares child gets its own PlaceCallback kind, from 12 to 20. dialog and
            // progress, which handleIntent uses, are not assigned in this method.
            default:
                FareModel fareModel = new FareModel(this);
                fareModel.exitAction = new ScreenPresenterFactory(fareModel, new PlaceCallback(12));
                fareModel.infoView = new ViewPresenter(fareModel, new PlaceCallback(13));
                fareModel.walletBalance = new ObservableItemPresenter(fareModel, new PlaceCallback(14));
                fareModel.chooseTime = new ScreenPresenterFactory(fareModel, new PlaceCallback(15));
                fareModel.topUpAmounts = new ListPresenter(fareModel, new PlaceCallback(16));
                fareModel.topUpButton = new ViewPresenter(fareModel, new PlaceCallback(17));
                fareModel.startDeliveryButton = new ScreenPresenterFactory(fareModel, new PlaceCallback(18));
                fareModel.startDeliveryButton.setEnabled(false); // not shown until delivery orders are enabled
                fareModel.createOrderButton = new ScreenPresenterFactory(fareModel, new PlaceCallback(19));
                fareModel.destinationPlace = new AppState(fareModel, new PlaceCallback(20));
                return fareModel;
        }
    }

    @Override
    public final void handleIntent(EnumValuePair intent) {
        // The intent's class must match the branch: EditPlaceActionWrapper for kind 0 and
        // FaresAction otherwise, or the cast throws.
        switch (this.kind) {
            case 0:
                {
                    EditPlaceActionWrapper placeIntent = (EditPlaceActionWrapper) intent;
                    int ordinal = ((PlaceState) placeIntent.kind).ordinal();
                    BaseViewPresenter baseViewPresenter = this.model;
                    Object value = placeIntent.value;
                    // Ordinal 0 shows or hides the delete button, 1 fills the fields from a place,
                    // and 2 enables saving. Any other ordinal does nothing, and for 0 and 2 value
                    // must be a non-null Boolean because it is unboxed.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                ((EditPlaceModel) baseViewPresenter).saveAction.setEnabled((Boolean) value);
                            }
                        } else {
                            ServiceInfoWithText info = (ServiceInfoWithText) value;
                            EditPlaceModel editPlaceModel = (EditPlaceModel) baseViewPresenter;
                            SubjectPresenter addressField = editPlaceModel.addressField;
                            Address2 address = info.service;
                            // Stays null when the place has no address, and then submit receives
                            // null.
                            String addressText = null;
                            if (address != null) {
                                AddressLineFormatter formatter = this.addressFormatter;
                                CombinedLabel label = new CombinedLabel();
                                WaypointType waypointType = WaypointType.ADDRESS_POINT;
                                // The address goes through GeoMath.withUpdatedBearing with 0.0F to
                                // make the location argument for the formatter.
                                Location2 location = GeoMath.withUpdatedBearing(address, 0.0F);
                                // formatAddress writes into label, and combinedValue then reads
                                // the finished line out of it.
                                formatter.formatter.formatter.formatAddress(label, waypointType, address, null, location, false, true);
                                addressText = label.combinedValue();
                            }
                            addressField.submit(addressText);
                            // Name and entrance are set after the address, from the same
                            // ServiceInfoWithText.
                            editPlaceModel.nameField.setValue(info.title);
                            editPlaceModel.entranceField.setValue(info.entrance);
                        }
                    } else {
                        ((EditPlaceModel) baseViewPresenter).navigator.setVisible((Boolean) value);
                    }
                    return;
                }
            default:
                {
                    FaresAction fareIntent = (FaresAction) intent;
                    int ordinal = ((MainScreenState) fareIntent.kind).ordinal();
                    StyledText styledText = null;
                    RideSession rideSession = this.rideSession;
                    BaseViewPresenter baseViewPresenter = this.model;
                    Object value = fareIntent.value;
                    DialogPresenter dialog;
                    BaseRequest request;
                    // Ordinals 0 and 9 build a dialog request and break out to the shared
                    // showRequest call. Every other handled ordinal updates a child and returns
                    // directly.
                    switch (ordinal) {
                        case 0:
                            {
                                String address = (String) value;
                                dialog = ((FareModel) baseViewPresenter).dialog;
                                SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                                builder.title = rideSession.getContactSource().getDialogTitle();
                                builder.label = strings().getAddressMessage(address);
                                // The dialog has one button, labelled with the contact source's
                                // confirm text and backed by TrackingCallback kind 0.
                                builder.addButton(new TrackingCallback(0), rideSession.getContactSource().getConfirmText());
                                request = builder.build();
                                break;
                            }
                        case 1:
                            {
                                Boolean visible = (Boolean) value;
                                boolean shown = visible;
                                FareModel fareModel = (FareModel) baseViewPresenter;
                                // When hidden, styledText is still null here, so the wallet item's
                                // text is set to null.
                                fareModel.walletBalance.setStyledText(shown ? StyledText.parse(strings().getWalletText()) : styledText);
                                fareModel.walletBalance.setVisible(visible);
                                return;
                            }
                        case 2:
                            {
                                Money money = (Money) value;
                                // A null balance leaves styledText null, and the wallet item is
                                // then disabled below.
                                if (money != null) {
                                    styledText = StyledText.parse(rideSession.getSession().format(money));
                                    // A negative balance, for example amount -500, gets an
                                    // ACCENT_NEGATIVE attribute on the first span of its formatted
                                    // text, so the parsed text must have at least one span.
                                    if (money.amount < 0L) {
                                        AccentColor accentColor = AccentColor.ACCENT_NEGATIVE;
                                        AccentColorAttribute attribute = new AccentColorAttribute(accentColor);
                                        styledText.spans[0].attributes.add(attribute);
                                    }
                                }
                                FareModel fareModel = (FareModel) baseViewPresenter;
                                fareModel.walletBalance.setStyledText(styledText);
                                fareModel.walletBalance.setEnabled(money != null);
                                return;
                            }
                        case 3:
                            {
                                Money money = (Money) value;
                                boolean present = money != null;
                                FareModel fareModel = (FareModel) baseViewPresenter;
                                fareModel.topUpAmounts.setEnabled(present);
                                ListPresenter topUpAmounts = fareModel.topUpAmounts;
                                if (present) {
                                    // The amount to top up is the negated balance.
                                    Money topUp = new Money(Long.valueOf(-money.amount.longValue()), money.currency);
                                    topUpAmounts.amountText.submit(strings().getTopUpText(rideSession.getSession().format(topUp)));
                                    return;
                                }
                                topUpAmounts.amountText.submit(null);
                                return;
                            }
                        case 4:
                            {
                                // Unboxed, so value must not be null. A scheduled order disables
                                // choosing a time and switches the order button to the scheduled
                                // text.
                                boolean scheduled = (Boolean) value;
                                FareModel fareModel = (FareModel) baseViewPresenter;
                                fareModel.chooseTime.setEnabled(!scheduled);
                                String text = scheduled ? strings().getScheduledOrderText() : strings().getOrderText();
                                fareModel.createOrderButton.submit(text);
                                return;
                            }
                        case 6:
                            ((FareModel) baseViewPresenter).topUpButton.setVisible((Boolean) value);
                            return;
                        case 7:
                            ((FareModel) baseViewPresenter).startDeliveryButton.setEnabled((Boolean) value);
                            return;
                        case 8:
                            {
                                // Each destination item is mapped through ItemMapper kind 20. The
                                // selector is enabled only when the mapped list has at least one
                                // entry.
                                ArrayList list = CollectionUtils.map((Collection) value, new ItemMapper(this, 20));
                                FareModel fareModel = (FareModel) baseViewPresenter;
                                fareModel.destinationPlace.setItems(list);
                                fareModel.destinationPlace.setEnabled(CollectionUtils.isNotEmpty(list));
                                return;
                            }
                        case 9:
                            dialog = ((FareModel) baseViewPresenter).dialog;
                            // CardMapper builds the request from the LocationConfig, with
                            // PlaceCallback kind 22 for its actions.
                            request = CardMapper.build((LocationConfig) value, new PlaceCallback(22), rideSession.getContactSource(), icons);
                            break;
                        case 10:
                            {
                                ProfileRestriction restriction = (ProfileRestriction) value;
                                ScreenPresenterWithArgs dialogPresenter = ((FareModel) baseViewPresenter).dialog;
                                ActionFactory actionFactory = new ActionFactory(0);
                                String confirmText = rideSession.getContactSource().getConfirmText();
                                RequestAction requestAction = new RequestAction(actionFactory, new ButtonModel(confirmText, ButtonStyle.PRIMARY));
                                ContactSource contactSource = rideSession.getContactSource();
                                DateFormats dateFormats = rideSession.getDateFormats();
                                Long until = restriction.till;
                                // The title embeds the restriction's end time, formatted with the
                                // session's date-time format.
                                String title = contactSource.getRestrictionTitle(dateFormats.dateTime.format(until));
                                ProfileRestrictionReason reason = restriction.reason;
                                ContactSource texts = rideSession.getContactSource();
                                // TOO_MANY_CANCELLATIONS gets its own body text, and any other
                                // reason, null included, gets the general restriction text. The
                                // message is shown through StringUtils.showMessage with one
                                // primary confirm action, not through showRequest.
                                StringUtils.showMessage(title, reason == ProfileRestrictionReason.TOO_MANY_CANCELLATIONS ? texts.getCancellationsRestrictionText() : texts.getRestrictionText(), requestAction, dialogPresenter);
                                return;
                            }
                        case 11:
                            // true sets a progress label built from StopActionHandler kind 1, and
                            // false clears it. A null value fails on unboxing.
                            if ((Boolean) value) {
                                EtaController progress = ((FareModel) baseViewPresenter).progress;
                                ContactSource contactSource = rideSession.getContactSource();
                                progress.setLabel(new StopActionHandler(contactSource, 1), null);
                                return;
                            }
                            ((FareModel) baseViewPresenter).progress.clearLabel();
                            return;
                        case 12:
                            // Passes the whole intent on to the view through DispatchingConsumer
                            // kind 13. Nothing happens when no view is present.
                            getView().ifPresent(new DispatchingConsumer(fareIntent, 13));
                            return;
                        // Ordinal 5, like any ordinal above 12, reaches this branch and changes
                        // nothing.
                        default:
                            return;
                    }
                    // Reached only from ordinals 0 and 9, and both of them assign dialog and
                    // request before breaking.
                    dialog.showRequest(request);
                    return;
                }
        }
    }
}
