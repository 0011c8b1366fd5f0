/*
 * Drives one of three screens from a single presenter class, chosen by the integer kind passed at
 * construction: 0 is a promo code entry screen, 1 is a coupon list with an add button, and any
 * other value is a tariff and fare screen. createBindings builds the matching view and attaches
 * its sections through selector objects. events turns that view's clicks and text changes into
 * typed screen events, and onAction writes each state update back into the same view. All three
 * switch on kind and cast view to the type createBindings returned, so kind must stay unchanged
 * between these calls.
 */
package app.checkout2;

import app.checkout.BaseSingleFlow;
import app.checkout.ConstructorArgs;

import app.permissions.PermissionUtil;

import app.presenter.state.CloseButtonEvent;
import state.CloseButtonUpdate;
import app.presenter.state.PaymentMethodInfo;
import app.presenter.state.ServiceInfo;
import app.presenter.state.TariffServices;
import app.presenter.state.ServiceState;
import state.ServiceStateUpdate;

import app.screen3.ItemSelectEvent;
import app.screen3.PromoCodeEvent;

import wallet.topup.ActionEventFactory;

import app.messages.ExtendedTariff;
import app.messages.Tariff;
import app.messages.CodeActivationResult;

import ui.contract.MessageStyle;

import com.google.android.gms.internal.measurement.R1_2;

import app.contacts.ContactSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import checks.CollectionChecks;

import app.payment3.PaymentMethod;
import app.payment3.Currency2;
import app.payment3.UnitSystem;


public final class CheckoutPresenter extends BaseSingleFlow {
    /**
     * Held as a plain Object. The code entry and coupon screens cast it to ClockOffset to read the
     * current time. The fare screen replaces it with a new object when a unit system update
     * arrives.
     */
    public Object clock;
    // Selects which of the three screens this presenter drives.
    public int kind;
    /**
     * The view this presenter built (createBindings), under the name the referral screen reads it
     * by; the base class's viewHolder (the dialog host) stays as it is.
     */
    public final app.ui.screen.BaseViewPresenter viewHolder = this.interactor;


    /**
     * The same integer goes to ConstructorArgs.keep for the base class and into kind. Values other
     * than 0 and 1 all select the fare screen.
     */
    public CheckoutPresenter(app.wiring.ServiceDependencies dependencies, int i) {
        super(ConstructorArgs.keep(i, dependencies));
        this.kind = i;
    }

    @Override // base.BasePresenter
    public final app.ui.screen.BaseViewPresenter createBindings() {
        // Passes kind through ConstructorArgs.take, the counterpart of the keep call in the
        // constructor, before the value picks a screen.
        kind = ConstructorArgs.take(kind);
        switch (this.kind) {
            case 0:
                // Code entry screen: a code text field and an activate button, each bound through
                // a selector.
                SearchHolder viewHolder = new SearchHolder(this);
                viewHolder.codeField = viewHolder.createSubscription(new app.trip.OrderMappingFunction(29));
                ScreenMapper activateSelector = new ScreenMapper(0);
                viewHolder.activateButton = new app.ui.screen.ScreenPresenterFactory(viewHolder, activateSelector);
                return viewHolder;
            case 1:
                // Coupon screen: five card sections, each with its own selector, plus an add-promo
                // button. Its button widget is looked up by resource id on the host activity.
                app.deck.DeckViewState viewHolder2 = new app.deck.DeckViewState(this);
                ScreenMapper kindSelector = new ScreenMapper(23);
                viewHolder2.cardsState = new app.ui.screen.SubSimplePresenter(viewHolder2, kindSelector);
                ScreenMapper clockSelector = new ScreenMapper(24);
                viewHolder2.cardsFilter = new app.ui.screen.ViewPresenter(viewHolder2, clockSelector);
                ScreenMapper filterSelector = new ScreenMapper(25);
                viewHolder2.cardsSource = new app.ui.screen.SubPresenterFactory(viewHolder2, filterSelector);
                ScreenMapper sourceSelector = new ScreenMapper(26);
                viewHolder2.cardsSink = new app.ui.screen.SubSimplePresenter(viewHolder2, sourceSelector);
                ScreenMapper sinkSelector = new ScreenMapper(27);
                viewHolder2.cardsStore = new app.ui.screen.AppState(viewHolder2, sinkSelector);
                viewHolder2.addPromoButton = new app.ui.screen.ButtonPresenter(viewHolder2, host -> new app.widget.TextValueView((android.app.Activity) host, com.lanviren.taxi.passenger.R.id.coupons_add_promo_button));
                return viewHolder2;
            default:
                // Fare screen: the header, period, surcharge, demand and price sections, a
                // payment-method list (fareCoordinator) and a tariff list (fareListener). onAction
                // later fills each of these by the field name set here.
                app.fare.FareScreenViewModel viewHolder3 = new app.fare.FareScreenViewModel(this);
                app.passenger.presenter.ActivityFieldSelector fareSelector = new app.passenger.presenter.ActivityFieldSelector(15);
                viewHolder3.fareSection = new app.ui.screen.SubPresenterFactory(viewHolder3, fareSelector);
                app.passenger.presenter.ActivityFieldSelector headerSelector = new app.passenger.presenter.ActivityFieldSelector(18);
                viewHolder3.headerSection = new app.ui.screen.SubSimplePresenter(viewHolder3, headerSelector);
                app.passenger.presenter.ActivityFieldSelector periodSelector = new app.passenger.presenter.ActivityFieldSelector(19);
                viewHolder3.periodSection = new app.ui.screen.SubSimplePresenter(viewHolder3, periodSelector);
                app.passenger.presenter.ActivityFieldSelector fixedPriceSelector = new app.passenger.presenter.ActivityFieldSelector(20);
                viewHolder3.fixedPriceSection = new app.ui.screen.SubSimplePresenter(viewHolder3, fixedPriceSelector);
                app.passenger.presenter.ActivityFieldSelector taximeterSelector = new app.passenger.presenter.ActivityFieldSelector(21);
                viewHolder3.taximeterSection = new app.ui.screen.ModePresenter(viewHolder3, taximeterSelector);
                app.passenger.presenter.ActivityFieldSelector extraSelector = new app.passenger.presenter.ActivityFieldSelector(22);
                viewHolder3.extraSection = new app.ui.screen.SubPresenterFactory(viewHolder3, extraSelector);
                app.passenger.presenter.ActivityFieldSelector flagDownSelector = new app.passenger.presenter.ActivityFieldSelector(23);
                viewHolder3.flagDownSection = new app.ui.screen.SubSimplePresenter(viewHolder3, flagDownSelector);
                app.passenger.presenter.ActivityFieldSelector maxFareSelector = new app.passenger.presenter.ActivityFieldSelector(24);
                viewHolder3.maxFareSection = new app.ui.screen.SubSimplePresenter(viewHolder3, maxFareSelector);
                app.passenger.presenter.ActivityFieldSelector minFareSelector = new app.passenger.presenter.ActivityFieldSelector(25);
                viewHolder3.minFareSection = new app.ui.screen.SubSimplePresenter(viewHolder3, minFareSelector);
                app.passenger.presenter.ActivityFieldSelector coordinatorSelector = new app.passenger.presenter.ActivityFieldSelector(16);
                viewHolder3.fareCoordinator = new app.ui.screen.ItemListPresenter(viewHolder3, coordinatorSelector);
                app.passenger.presenter.ActivityFieldSelector listenerSelector = new app.passenger.presenter.ActivityFieldSelector(17);
                viewHolder3.fareListener = new app.ui.screen.ItemHolder(viewHolder3, listenerSelector);
                return viewHolder3;
        }
    }

    @Override // base.BasePresenter
    public final Observable events() {
        // Each branch casts view to the type createBindings built for the same kind. A different
        // kind here would fail the cast.
        switch (this.kind) {
            case 0:
                // Wraps the event factory in a MultiTypeHolder, subscribes each view source under
                // one event constant, then merges them into the single stream returned.
                app.switchmap.MultiTypeHolder subscriber = new app.switchmap.MultiTypeHolder(this, new app.compare.ArgsCombiner(23));
                SearchHolder viewHolder = (SearchHolder) this.view;
                subscriber.throttleSubscribe(viewHolder.routeProvider, PromoCodeEvent.EXIT);
                // Each code edit first passes through a ResultHandler side effect, then is mapped
                // by CouponCodeListener into a CHANGE_CODE event.
                subscriber.subscribeMapped(viewHolder.codeField.outputSubject.doOnNext(new app.dispatch2.ResultHandler(this, 28)), PromoCodeEvent.CHANGE_CODE, new app.coupon.CouponCodeListener(this, 0));
                subscriber.throttleSubscribe(viewHolder.activateButton, PromoCodeEvent.ACTIVATE_PROMO);
                // The dialog's results join the merged stream as they are, with no event constant
                // attached.
                subscriber.addSubscription(viewHolder.dialog.results);
                return subscriber.mergeObservables();
            case 1:
                app.switchmap.MultiTypeHolder subscriber2 = new app.switchmap.MultiTypeHolder(this, new ActionEventFactory(10));
                app.deck.DeckViewState viewHolder2 = (app.deck.DeckViewState) this.view;
                subscriber2.throttleSubscribe(viewHolder2.routeProvider, app.screen3.PromoEvent.EXIT);
                subscriber2.throttleSubscribe(viewHolder2.addPromoButton, app.screen3.PromoEvent.ADD_PROMO);
                // Coupon selections are mapped through a ScreenMapper before becoming
                // SELECT_COUPON events.
                subscriber2.subscribeMapped(viewHolder2.cardsStore.getSelectionSubject(), app.screen3.PromoEvent.SELECT_COUPON, new ScreenMapper(28));
                return subscriber2.mergeObservables();
            default:
                app.switchmap.MultiTypeHolder subscriber3 = new app.switchmap.MultiTypeHolder(this, new ActionEventFactory(18));
                app.fare.FareScreenViewModel viewHolder3 = (app.fare.FareScreenViewModel) this.view;
                subscriber3.throttleSubscribe(viewHolder3.routeProvider, ItemSelectEvent.EXIT);
                // Clicks on the tariff list items become ITEM_SELECTED events after mapping
                // through an ActivityFieldSelector.
                subscriber3.subscribeMapped(viewHolder3.fareListener.getItemClicks(), ItemSelectEvent.ITEM_SELECTED, new app.passenger.presenter.ActivityFieldSelector(26));
                return subscriber3.mergeObservables();
        }
    }

    @Override // base.BasePresenter
    public final void onAction(app.wiring.EnumValuePair enumValuePair) {
        String str;
        // The update is cast to the update type of the current kind. What type value holds depends
        // on which enum constant the update carries.
        switch (this.kind) {
            case 0:
                Object closeEvent = ((CloseButtonUpdate) enumValuePair).kind;
                Object value = enumValuePair.value;
                app.coupons.CouponDetails strings = couponDetails();
                // Close-button update kinds by ordinal: 0 toggles the close or back control, 1
                // sets progress, 2 shows an activation error, 3 and 4 open dialogs, 5 fills the
                // code field. Any other ordinal is ignored.
                int ordinal = ((CloseButtonEvent) closeEvent).ordinal();
                if (ordinal == 0) {
                    boolean showClose = ((Boolean) value).booleanValue();
                    SearchHolder viewHolder = (SearchHolder) this.view;
                    // true shows the "CROSS" icon with the close label, and false shows
                    // "ARROW_LEFT" with the back label.
                    viewHolder.cardsState.setIcon(this.icons.get(showClose ? "CROSS" : "ARROW_LEFT"));
                    viewHolder.cardsState.setDescription(showClose ? this.session.contactSource().closeLabel() : this.session.contactSource().backLabel());
                    return;
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        CodeActivationResult promoCodeActivationResult = (CodeActivationResult) value;
                        app.ui.screen.TextFieldPresenter eta = ((SearchHolder) this.view).codeField;
                        // A null result passes null to setError.
                        if (promoCodeActivationResult == null) {
                            str = null;
                        } else {
                            app.coupons.CouponDetails strings2 = couponDetails();
                            int ordinal2 = promoCodeActivationResult.ordinal();
                            if (ordinal2 == 1) {
                                str = strings2.codeNotFoundMessage();
                            } else if (ordinal2 == 2) {
                                str = strings2.codeExpiredMessage();
                            } else if (ordinal2 == 3) {
                                str = strings2.codeAlreadyUsedMessage();
                            } else if (ordinal2 != 4) {
                                String valueOf = String.valueOf(promoCodeActivationResult);
                                str = promoCodeActivationResult.toString();
                                this.logger.warn("Unhandled join referral error; errorStatus = " + valueOf);
                            } else {
                                str = strings2.codeUnavailableMessage();
                            }
                        }
                        eta.setError(str);
                        return;
                    } else if (ordinal == 3) {
                        app.delivery.DeliveryRecord deliveryTracker = (app.delivery.DeliveryRecord) value;
                        app.eta.DialogPresenter dialog = ((SearchHolder) this.view).dialog;
                        app.ride.RideSession adapter = this.session;
                        // Builds the dialog from the delivery record, the locale texts, the
                        // session's formatters, the plural rules, the icons and the current time
                        // read from clock.
                        dialog.showRequest(PermissionUtil.buildDialog(deliveryTracker, strings, adapter.contactSource(), adapter.measureFormatter(), adapter.numberFormatter(), unitFormatter(), this.icons, new app.presentation2.ErrorHandler(9), ((app.util4.ClockOffset) this.clock).now()));
                        return;
                    } else if (ordinal == 4) {
                        app.delivery.OrderDetails orderDetails = (app.delivery.OrderDetails) value;
                        app.eta.DialogPresenter dialog2 = ((SearchHolder) this.view).dialog;
                        app.request.RequestBuilder builder = new app.request.RequestBuilder(new app.presentation2.ErrorHandler(10), this.session.contactSource().okLabel());
                        builder.title = strings.successTitle();
                        // The reward line is formatted from the company's reward amount and reward
                        // type with the session's measure and number formatters.
                        builder.label = rewards.RewardFormatter.format(orderDetails.company.rewardAmount, orderDetails.company.rewardType, this.session.measureFormatter(), this.session.numberFormatter(), strings);
                        builder.cachedItem = this.icons.get("IC_SUCCESS");
                        dialog2.showRequest(builder.build());
                        return;
                    } else if (ordinal != 5) {
                        return;
                    } else {
                        ((SearchHolder) this.view).codeField.setText((String) value);
                        return;
                    }
                } else {
                    // While inProgress is true the progress relay gets true and both the code
                    // field and the activate button are disabled. A false update re-enables both.
                    Boolean inProgress = (Boolean) value;
                    ((SearchHolder) this.view).events.progress.accept(inProgress);
                    ((SearchHolder) this.view).codeField.setEnabled(!inProgress.booleanValue());
                    ((SearchHolder) this.view).activateButton.setEnabled(!inProgress.booleanValue());
                    return;
                }
            case 1:
                Object obj2 = ((state.CouponStateUpdate) enumValuePair).kind;
                Object value2 = enumValuePair.value;
                switch (((app.presenter.state.CouponState) obj2).ordinal()) {
                    case 0:
                        app.presenter.state.OrderPoints data = (app.presenter.state.OrderPoints) value2;
                        Collection collection = data.points;
                        long now = ((app.util4.ClockOffset) this.clock).now();
                        app.deck.DeckViewState viewHolder2 = (app.deck.DeckViewState) this.view;
                        // Each point is mapped to a list item using the data's first and last
                        // values and the current time, then sorted by ResultComparator before
                        // display.
                        viewHolder2.cardsStore.setItems((List) (app.util4.CollectionUtils.map(collection, new app.deck.ItemMapper(data.first, data.last, now))).stream().sorted(new app.reports.ResultComparator(11)).collect(Collectors.toList()));
                        // An empty point collection hides the card store and shows cardsFilter
                        // instead. One or more points do the reverse.
                        boolean isEmpty = collection.isEmpty();
                        viewHolder2.cardsStore.setVisible(!isEmpty);
                        viewHolder2.cardsFilter.setVisible(isEmpty);
                        return;
                    case 1:
                        boolean showInputPanel = ((Boolean) value2).booleanValue();
                        Object currentView = this.view;
                        // false clears the label. true sets one built from a StopActionHandler
                        // over the session's contact source.
                        if (!showInputPanel) {
                            ((app.deck.DeckViewState) currentView).events.clearLabel();
                            return;
                        }
                        ((app.deck.DeckViewState) currentView).events.setLabel(new app.screens.StopActionHandler(this.session.contactSource(), 1), null);
                        return;
                    default:
                        return;
                }
            default:
                ServiceStateUpdate update = (ServiceStateUpdate) enumValuePair;
                // Starts true and is lowered only in the payment-info branch below.
                boolean highDemand = true;
                switch (((ServiceState) update.kind).ordinal()) {
                    case 0:
                        UnitSystem unitSystem = (UnitSystem) update.value;
                        // The new unit system replaces clock with a fresh object built from this
                        // presenter and that unit system.
                        this.clock = new R1_2(12, this, unitSystem, false);
                        return;
                    case 1:
                        ServiceInfo serviceInfo = (ServiceInfo) update.value;
                        Tariff tariff2 = serviceInfo.tariff;
                        ContactSource contactSource = this.session.contactSource();
                        // labels.b holds the header text and labels.c the period text. Both are
                        // derived from the vehicle and tariff types.
                        R1_2 labels = CollectionChecks.describeTariff(tariff2.vehicleType, tariff2.tariffType, contactSource);
                        // With the custom name flag set and a non-null tariff name, the header is
                        // replaced by that name while the period text is kept.
                        if (serviceInfo.useCustomName && (str = tariff2.name) != null) {
                            labels = new R1_2(str, (String) labels.c);
                        }
                        app.fare.FareScreenViewModel viewHolder5 = (app.fare.FareScreenViewModel) this.view;
                        viewHolder5.headerSection.setText((String) labels.b);
                        viewHolder5.periodSection.setText((String) labels.c);
                        // The period section is visible only when its text is non-empty.
                        viewHolder5.periodSection.setVisible(app.util4.CollectionUtils.isNotEmpty((String) labels.c));
                        // The passenger count is formatted as a number, and the plural rules pick
                        // the unit form for that same count.
                        viewHolder5.maxFareSection.setText(couponDetails().valueWithUnit(this.session.numberFormatter().format(serviceInfo.passengersCount), unitFormatter().unitFor(serviceInfo.passengersCount)));
                        return;
                    case 2:
                        Collection paymentMethods = (Collection) update.value;
                        app.ui.screen.ItemListPresenter listLayer = ((app.fare.FareScreenViewModel) this.view).fareCoordinator;
                        ArrayList methodIcons = new ArrayList();
                        // Icons are added in a fixed order (wallet, card, cash, terminal,
                        // corporate) whatever the collection's order. Other methods add nothing,
                        // and an empty collection yields an empty list.
                        if (paymentMethods.contains(PaymentMethod.WALLET)) {
                            methodIcons.add(this.icons.get("PAYMENT_WALLET"));
                        }
                        if (paymentMethods.contains(PaymentMethod.CREDIT_CARD)) {
                            methodIcons.add(this.icons.get("CREDIT_CARD"));
                        }
                        if (paymentMethods.contains(PaymentMethod.CASH)) {
                            methodIcons.add(this.icons.get("PAYMENT_CASH"));
                        }
                        if (paymentMethods.contains(PaymentMethod.TERMINAL)) {
                            methodIcons.add(this.icons.get("PAYMENT_TERMINAL"));
                        }
                        if (paymentMethods.contains(PaymentMethod.CORPORATE_ACCOUNT)) {
                            methodIcons.add(this.icons.get("PAYMENT_CORPORATE"));
                        }
                        listLayer.setItems(methodIcons);
                        return;
                    case 3:
                        PaymentMethodInfo paymentMethodInfo = (PaymentMethodInfo) update.value;
                        // A null info or a false demand flag leaves highDemand false.
                        if (paymentMethodInfo == null || !paymentMethodInfo.highDemand) {
                            highDemand = false;
                        }
                        // A null info gives null surcharge text, which hides the surcharge
                        // section.
                        String surgeText = paymentMethodInfo != null ? CollectionChecks.formatSurcharge(paymentMethodInfo.surgeAmount, paymentMethodInfo.surgeMultiplier, couponDetails(), this.session.measureFormatter()) : null;
                        app.fare.FareScreenViewModel viewHolder4 = (app.fare.FareScreenViewModel) this.view;
                        viewHolder4.taximeterSection.setVisible(app.util4.CollectionUtils.isNotEmpty(surgeText));
                        viewHolder4.taximeterSection.setText(surgeText);
                        viewHolder4.taximeterSection.setMode(MessageStyle.NORMAL);
                        viewHolder4.extraSection.setVisible(highDemand);
                        // The extra section shows the "HIGH_DEMAND" icon only in high demand;
                        // otherwise it receives null.
                        viewHolder4.extraSection.filterState.update(highDemand ? this.icons.get("HIGH_DEMAND") : null);
                        return;
                    case 4:
                        // Each tariff becomes one header entry paired with its service rows. Every
                        // row is priced in that tariff's currency. For example, tariffs with three
                        // and zero services give two entries, and the second has an empty row
                        // list.
                        List<TariffServices> list = (List) update.value;
                        ArrayList arrayList2 = new ArrayList();
                        for (TariffServices tariffServices : list) {
                            ExtendedTariff tariff = tariffServices.tariff;
                            Currency2 currency = tariff.currency;
                            app.fare.HeaderItem header = new app.fare.HeaderItem(tariff.name, tariff.tariffId);
                            ArrayList arrayList3 = new ArrayList();
                            for (app.fare.FareInfo fareInfo : tariffServices.services) {
                                arrayList3.add(new app.fare.InfoItem(fareInfo, currency));
                            }
                            arrayList2.add(new app.util4.KeyValueEntry(header, arrayList3));
                        }
                        ((app.fare.FareScreenViewModel) this.view).fareListener.setItems(arrayList2);
                        return;
                    case 5:
                        // The image goes straight to the fare section.
                        app.documents.DocumentImage image = (app.documents.DocumentImage) update.value;
                        ((app.fare.FareScreenViewModel) this.view).fareSection.submit(image);
                        return;
                    default:
                        return;
                }
        }
    }

    /** The texts of the current locale, as the referral screen reads them. */
    public final app.contacts.ContactSource getStrings() {
        // Exposes the locale texts from strings() under the name the referral screen calls.
        return strings();
    }

    /** The plural rules of the current locale (the session's, created once), which pick a count's unit form. */
    public final app.plural.PluralRules unitFormatter() {
        return getCacheLoader();
    }
}
