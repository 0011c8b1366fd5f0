/*
 * Applies each emitted value to one order screen, with kind choosing how. Most kinds store the
 * value in a screen field, post a MainScreenState with it, or both. Others rebuild the route and
 * order stream, restart the profile-notification scope, move the own-location marker, open links,
 * log errors, or work out whether delivery orders are offered. The locals set before the switch
 * (the location-services state, the 0/1 flag i and a null location2) are shared by several cases,
 * so their starting values matter.
 */
package app.booking2;
import home.OrderScreen;

import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.availability.OrderStreamController;
import app.location.CollectionBinder;
import app.payment.card.CardItem;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.util2.CommonUtils;
import app.delivery.CheckoutSession;
import delivery.LinkAction;
import app.dispatch5.DispatchingConsumer;
import app.map.MapGesture;
import app.route3.VertexTree;
import location.permission.LocationConfig;
import app.map.style.RouteMapPresenter;
import app.maps.marker.AnimatedMarker;
import app.messages.BrandConfig;
import app.messages.CompanyServiceInfo;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Money;
import app.payment3.ProfileRestriction;
import app.payment3.Waypoint;
import app.trip.OrderItemsFunction;
import app.instrument.OrderRepository;
import app.tuple.EtaPair;
import app.payment.MerchantRef;
import app.payment.Quote;
import app.route.Route;
import app.route.RoutePoint;
import app.presenter.state.MainScreenState;
import app.reset.SharedInstance;
import app.items.SwitchSupplier;
import app.photo.TrackingAction;
import app.trips.Order;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.push4.WebRequestValue;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PassengerStateConsumer implements Consumer {
    public final OrderScreen screen;
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 15 both post this state.
        MainScreenState mainScreenState = MainScreenState.REQUEST_LOCATION_SERVICES;
        // i serves as a 0/1 flag, for the add-card message in kind 2 and for marker visibility in
        // kind 11.
        int i = 0;
        OrderScreen orderScreen = this.screen;
        Location2 location2 = null;
        List defaultGateways = null;
        switch (this.kind) {
            case 0:
                LocationConfig locationConfig = (LocationConfig) obj;
                // isPreorderMode acts as a once-only guard here: the first config is posted and
                // the flag set, and later configs are dropped while it stays true.
                if (!orderScreen.isPreorderMode) {
                    orderScreen.postState(mainScreenState, locationConfig);
                    orderScreen.isPreorderMode = true;
                    return;
                }
                return;
            case 1:
                orderScreen.getClass();
                orderScreen.restrictedProfile = (ProfileRestriction) ((Optional) obj).orElse(null);
                return;
            case 2:
                CardItem cardItem = (CardItem) obj;
                // The flag becomes 1 only when the card store holds no entries and the session's
                // brand config has a default gateway id; otherwise false is posted.
                if (((CollectionBinder) orderScreen.cardFormatter.source).store.byThread.values().isEmpty()) {
                    EntityId gatewayId = ((BrandConfig) orderScreen.session().pendingMsg).defaultPaymentGatewayId;
                    if (gatewayId != null) {
                        defaultGateways = Collections.singletonList(gatewayId);
                    }
                    if (CollectionUtils.isNotEmpty(defaultGateways)) {
                        i = 1;
                    }
                }
                orderScreen.postState(MainScreenState.SHOW_ADD_CARD_MESSAGE, i != 0);
                return;
            case 3:
                orderScreen.predefinedDropoffs = (List) obj;
                return;
            case 4:
                orderScreen.postState(MainScreenState.SHOW_RECENT_PLACES, (List) obj);
                return;
            case 5:
                orderScreen.getClass();
                // Kind 5 shows the balance when the pair's first Optional has a value, and
                // otherwise the top-up state with the pair's second Boolean.
                EtaPair pair = (EtaPair) obj;
                Optional optional = (Optional) pair.first;
                if (optional.isPresent()) {
                    orderScreen.postState(MainScreenState.SHOW_WALLET_BALANCE, optional.get());
                    return;
                } else {
                    orderScreen.postState(MainScreenState.SHOW_WALLET_TOP_UP, (Boolean) pair.second);
                    return;
                }
            case 6:
                orderScreen.getClass();
                MerchantRef merchantRef = (MerchantRef) ((Optional) obj).orElse(null);
                Money debt = null;
                // The debt is the first entry with a negative amount.
                if (merchantRef != null) {
                    Iterator<Money> it = merchantRef.items.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            debt = it.next();
                            // For example, amounts 5, -3, -7 stop at the -3 entry. Amounts 5 and 0
                            // leave debt null, because the else branch clears the last entry read.
                            if (debt.amount < 0) {
                                break;
                            }
                        } else {
                            debt = null;
                            break;
                        }
                    }
                }
                // The debt is posted even when null. The top-up quote is built from the same
                // Optional with that debt, or set to null when the Optional is empty.
                orderScreen.postState(MainScreenState.SHOW_WALLET_DEBT, debt);
                orderScreen.topUpInfo = (Quote) ((Optional) obj).map(new OrderItemsFunction(debt, 1)).orElse(null);
                return;
            case 7:
                SharedInstance resetSignal = (SharedInstance) obj;
                // The reset value is not read; its arrival alone triggers refreshState.
                orderScreen.refreshState();
                return;
            case 8:
                Order order = (Order) obj;
                Boolean enabled = Boolean.TRUE;
                // Each order pushes TRUE to the card subject, whatever the order holds.
                orderScreen.cardSubject.onNext(enabled);
                return;
            case 9:
                // The scheduled time is updated before the notification scope is rebuilt.
                orderScreen.orderStreamController.scheduledTime.update((Long) obj);
                BehaviorSubject showProgressSubject = orderScreen.profileSubject;
                // requireNonNull fails before a scope is created around a null subject. The new
                // scope is saved to notifyProfileDisposable before start, and that field is what
                // the PassengerMapper predicates check for finish.
                Objects.requireNonNull(showProgressSubject);
                (orderScreen.notifyProfileDisposable = CommonUtils.create(orderScreen, orderScreen, new DispatchingConsumer(showProgressSubject, 16))).start();
                return;
            case 10:
                SharedInstance sharedInstance = (SharedInstance) obj;
                Route backStack = orderScreen.route;
                int size = ((ArrayList) backStack.points).size();
                // The size is read once, so only points present at the start are visited. Active
                // points are always notified; inactive ones only when their waypoint has an
                // address.
                for (int index = 0; index < size; index++) {
                    RoutePoint routePoint = backStack.getPoint(index);
                    if (!routePoint.isActive()) {
                        Waypoint waypoint = routePoint.point;
                        if ((waypoint != null ? waypoint.address : null) == null) {
                            continue;
                        }
                    }
                    backStack.notifyListeners(index, routePoint);
                }
                return;
            case 11:
                Location2 event = (Location2) obj;
                orderScreen.selectedLocation = event;
                RouteMapPresenter routeMapPresenter = orderScreen.routeMapPresenter;
                routeMapPresenter.location = event;
                // Only a location reported within the last 30 minutes is shown on the marker.
                if (event != null && event.time > ((ClockOffset) routeMapPresenter.markers).getOffsetTimeMillis() - 1800000) {
                    location2 = event;
                }
                // location2 stays null unless the event is recent, so a stale or null event clears
                // the marker and hides it.
                AnimatedMarker marker = routeMapPresenter.myLocation;
                marker.updateLocation(location2);
                if (location2 != null) {
                    i = 1;
                }
                // Visibility changes only when the flag differs from the marker's current state.
                // The map view, when one exists, then receives the new value through onFinish.
                if ((marker.visible ? 1 : 0) != i) {
                    marker.visible = i != 0;
                    VertexTree tree = marker.view;
                    if (tree != null) {
                        ((MapGesture) tree.root).onFinish(i != 0);
                    }
                }
                // The presenter is refreshed with true on every call, even when visibility did not
                // change.
                routeMapPresenter.refresh(true);
                return;
            case 12:
                Boolean flag = (Boolean) obj;
                Boolean disabled = Boolean.FALSE;
                // Kind 12 ignores the Boolean. It pushes FALSE to the card subject and stops the
                // current stream before clearing points.
                orderScreen.cardSubject.onNext(disabled);
                orderScreen.orderStreamController.stop();
                // Points are removed from the end until the route is empty. Only then is a new
                // OrderStreamController built over that same route and started with null.
                while (true) {
                    Route route = orderScreen.route;
                    if (route.size() > 0) {
                        route.removePoint(route.size() - 1);
                    } else {
                        orderScreen.orderStreamController = new OrderStreamController(route, orderScreen.session());
                        orderScreen.orderStreamController.start(null);
                        return;
                    }
                }
            case 13:
                LinkAction linkAction = (LinkAction) obj;
                orderScreen.getClass();
                boolean openExternally = linkAction.openExternally;
                String url = linkAction.url;
                // External links go to the browser state. Others run through the profile
                // interactor as a web request, and the subscription joins the screen's disposables
                // so it can be disposed with them.
                if (openExternally) {
                    orderScreen.postState(MainScreenState.OPEN_EXTERNAL_BROWSER, url);
                    return;
                }
                CheckoutInteractor checkoutInteractor = orderScreen.profileUseCase;
                WebRequestValue webRequestValue = new WebRequestValue(url, linkAction.extras);
                checkoutInteractor.getClass();
                Disposable[] disposables = {checkoutInteractor.execute(orderScreen, new SwitchSupplier(20, checkoutInteractor, webRequestValue), new ActivityNavigator(checkoutInteractor, 25)).subscribe(new TrackingAction(3))};
                orderScreen.disposables.addAll(disposables);
                return;
            case 14:
                // Kinds 14 and 16 only log the throwable and post no state.
                orderScreen.logger.error("Error on create delivery order", (Throwable) obj);
                return;
            case 15:
                orderScreen.postState(mainScreenState, (LocationConfig) obj);
                return;
            case 16:
                orderScreen.logger.error("Error on topUp wallet.", (Throwable) obj);
                return;
            case 17:
                orderScreen.getClass();
                Boolean onlyPreorders = (Boolean) obj;
                // The flag is stored on the screen before it is posted.
                orderScreen.hasProfileRestriction = onlyPreorders;
                orderScreen.postState(MainScreenState.SET_ONLY_PREORDERS, onlyPreorders);
                return;
            default:
                EtaPair etaPair = (EtaPair) obj;
                OrderRepository orderRepository = orderScreen.orderRepository;
                // The final kind expects a pair holding a service list and a location.
                List services = (List) etaPair.first;
                Location2 location = (Location2) etaPair.second;
                orderRepository.getClass();
                // Only the first service with an add-on URL is used.
                Iterator serviceIterator = services.iterator();
                while (serviceIterator.hasNext()) {
                    CompanyServiceInfo serviceInfo = (CompanyServiceInfo) serviceIterator.next();
                    if (CollectionUtils.isNotBlank(serviceInfo.addonUrl)) {
                        String addonUrl = serviceInfo.addonUrl;
                        EntityId companyId = serviceInfo.companyId;
                        ((CheckoutSession) orderRepository.scheduler).parseUrl(location, addonUrl, companyId);
                        break;
                    }
                }
                // Delivery counts as enabled when the checkout session's delegate is not blank
                // after the parse above, even if no service had an add-on URL.
                boolean deliveryEnabled = CollectionUtils.isNotBlank((String) ((CheckoutSession) orderScreen.orderRepository.scheduler).delegate);
                // dropoffHistory makes Delivery_ButtonShow fire only the first time delivery is
                // enabled, as long as the flag stays true.
                if (deliveryEnabled && !orderScreen.dropoffHistory) {
                    int defaultKind = ParamDefaults.DEFAULT_KIND;
                    Analytics.trackBare("Delivery_ButtonShow");
                    orderScreen.dropoffHistory = true;
                }
                // The enable state is posted on every call, true or false.
                orderScreen.postState(MainScreenState.ENABLE_DELIVERY_ORDERS, deliveryEnabled);
                return;
        }
    }

    public PassengerStateConsumer(OrderScreen orderScreen, int i) {
        this.kind = i;
        this.screen = orderScreen;
    }
}
