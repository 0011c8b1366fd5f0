/*
 * Handles a value emitted for a TripPresenter, with kind choosing the handler and obj cast to the
 * type that handler expects, such as Order, Route, DeliveryRecord, Boolean, String,
 * NavigationAction or AddCreditCardController. Handlers store results on the presenter, send view
 * commands through dispatch, move the route and driver marker on the map, or finish the screen.
 * Kind 4 is the only handler here that assigns self.tripModel, and kinds 5, 7 and the cancelled
 * branch of 15 read it without a null check. Order updates in kind 15 end in finish, a
 * cancellation notice, a failure notice or a plain refresh.
 */
package app.order.presenter;

import androidx.core.app.NotificationManagerCompat;

import app.booking.AddCreditCardController;
import app.booking2.CreditCardView;
import repository.CardRepository;
import app.delivery.DeliveryRecord;
import app.factory.ProviderFactory;
import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.map.MapGesture;
import app.map.style.TransferRoutePresenter;
import app.route3.VertexTree;
import app.maps.marker.DriverLocationMarker;
import app.maps.marker.RouteTracker;
import app.messages.DriverSession;
import app.messages.OrderStatus;
import app.order.flow.NavigationAction;
import app.payment3.Location2;
import app.presenter.state.CancelledOrderInfo;
import app.presenter.state.OrderFailReason;
import app.presenter.state.TripViewState;
import app.camera.ConsentState;
import app.route2.Route;
import app.sync.PreferenceStore;
import app.state.DriverSessionState;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class OrderEventConsumer implements Consumer {
    public final int kind;
    public final TripPresenter presenter;

    public OrderEventConsumer(TripPresenter presenter, int id) {
        this.kind = id;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        TripPresenter self = this.presenter;
        NavigationAction navAction;
        boolean anyactive = false;

        switch (this.kind) {
            case 0: {
                AddCreditCardController cardView = (AddCreditCardController) obj;
                // Dispatches only on completion, so the payload is always true.
                if (cardView.completed) {
                    self.dispatch(TripViewState.NOTIFY_CARD_ADDED, cardView.completed);
                }
                break;
            }

            case 1:
                // The order as the server sent it: the view state and the tip line (a tip set on the way comes back so).
                self.updateViewState();
                self.updateTipsInfo();
                break;

            case 2: {
                Route route = (Route) obj;
                // Geometry is stored before decoding; the tracker takes the decoded points, the
                // map refits its bounds, and the route layer stays enabled only when the tracker
                // ends up with at least one point.
                self.routeGeometry = route.polyline;
                TransferRoutePresenter map = self.mapController;
                ArrayList points = route.decodePolyline();
                RouteTracker tracker = map.routeLayer;
                tracker.setRoutePoints(points);
                map.updateBounds();
                if (tracker.points.isEmpty()) {
                    tracker.setEnabled(false);
                } else {
                    tracker.setEnabled(true);
                }
                self.updateViewState();
                break;
            }

            case 3:
                NotificationManagerCompat.from(self.processor.getPreferences().getContext());
                // Always asks the view to request push notifications, whatever obj holds.
                self.dispatch(TripViewState.REQUEST_PUSH_NOTIFICATIONS, Boolean.TRUE);
                break;

            case 4:
                navAction = NavigationAction.PICKUP_LOCATION;
                // The incoming order replaces tripModel before the check. When it was assigned,
                // the router runs checkout and its completion runs OrderEventAction kind 1, which
                // finishes the screen; the subscription joins self.disposables so it ends with
                // them. Otherwise only the view state and SOS button are refreshed.
                self.tripModel = (Order) obj;
                if (self.tripModel.wasAssigned()) {
                    self.navAction = navAction;
                    CheckoutInteractor interactor = self.router;
                    Disposable[] disposables = {interactor.execute(self,
                            new ProviderFactory(interactor, self.tripModel, 10),
                            new ActivityNavigator(interactor, 7))
                            .subscribe(new OrderEventAction(self, 1))};
                    self.disposables.addAll(disposables);
                } else {
                    self.updateViewState();
                    self.updateSosButton();
                }
                break;

            case 5: {
                // Moves the driver marker to the assigned driver's last known location
                DriverSessionState driver = self.tripModel.driverState;
                // Stays null when there is no driver state or session, and that null still reaches
                // the map and the marker.
                Location2 driverLocation = null;
                if (driver != null) {
                    DriverSession session = driver.driverSession();
                    if (session != null) {
                        driverLocation = session.location;
                    }
                }
                TransferRoutePresenter map = self.mapController;
                map.currentLocation = driverLocation;
                DriverLocationMarker marker = map.routeLayerHolder;
                marker.updateLocation(driverLocation);
                // Only the first update after the marker was hidden shows it and, when a view is
                // bound, calls onFinish(true) on its root gesture.
                if (!marker.visible) {
                    marker.visible = true;
                    VertexTree binding = marker.view;
                    if (binding != null) {
                        ((MapGesture) binding.root).onFinish(true);
                    }
                }
                map.refresh(true);
                break;
            }

            case 6:
                self.updateSosButton();
                break;

            case 7: {
                // anyactive is false here, so the hint shows only when the card store is empty and
                // the order lists cards: no stored cards and two order cards gives true, while one
                // stored card gives false.
                boolean showAddCardInfo = ((CardRepository) self.paymentRepository.cardRepository).store.cards.values().isEmpty()
                        ? CollectionUtils.isNotEmpty(self.tripModel.getCards())
                        : anyactive;
                self.dispatch(TripViewState.SHOW_ADD_CARD_INFO, showAddCardInfo);
                self.updateTipsInfo();
                break;
            }

            case 8:
                self.dispatch(TripViewState.SET_HAS_UNREAD_MESSAGE, (Boolean) obj);
                break;

            case 9:
                // Other actions are ignored. The pickup is reset only when an order is present,
                // but navAction is set and the screen finishes either way.
                if (((NavigationAction) obj) == NavigationAction.PICKUP_LOCATION) {
                    if (self.tripModel != null) {
                        self.tripModel.resetPickup();
                    }
                    navAction = NavigationAction.PICKUP_LOCATION;
                    self.navAction = navAction;
                    self.finish();
                }
                break;

            case 10:
                // Shows the progress that OrderEventAction kinds 0 and 2 hide.
                self.dispatch(TripViewState.SHOW_PROCESSING_PROGRESS, Boolean.TRUE);
                break;

            case 11:
                self.dispatch(TripViewState.SHARE_ORDER_WITH_LINK, (String) obj);
                break;

            case 12:
                self.updateTipsInfo();
                break;

            case 13: {
                // The coupon the order's promo id resolved to (TripPresenter's couponHolder lookup: the coupon store's record).
                DeliveryRecord record = (DeliveryRecord) obj;
                // Reference comparison, so an equal but new coupon still redraws the actions.
                if (self.appliedCoupon != record) {
                    self.appliedCoupon = record;
                    self.updateActions();
                }
                break;
            }

            case 14: {
                // Asks for a store review once the trip starts or is transferring
                Order order = (Order) obj;
                OrderStatus status = order.getStatus();
                CompositeDisposable disposables = self.disposables;
                // STARTED counts only when findStatus for CANCELLED_BY_DRIVER returns null;
                // TRANSFERRING needs no such check. Both pass the stored rating average, then 0
                // and a tag naming the status, and keep the subscription in disposables.
                if (status == OrderStatus.STARTED && order.findStatus(OrderStatus.CANCELLED_BY_DRIVER, true) == null) {
                    ConsentState review = self.consentState;
                    PreferenceStore preferences = (PreferenceStore) review.fourth;
                    int ordersCount = preferences.getInt("store_review_orders_count_tag", 0);
                    // The average is the rating sum divided by the order count in integer
                    // division, and 0 when no orders were counted: a sum of 14 over 3 orders gives
                    // 4.
                    disposables.addAll(review.maybeRequestReview(ordersCount > 0 ? preferences.getInt("store_review_rating_sum_tag", 0) / ordersCount : 0, 0, "started").subscribe());
                } else if (status == OrderStatus.TRANSFERRING) {
                    ConsentState review = self.consentState;
                    PreferenceStore preferences = (PreferenceStore) review.fourth;
                    int ordersCount = preferences.getInt("store_review_orders_count_tag", 0);
                    disposables.addAll(review.maybeRequestReview(ordersCount > 0 ? preferences.getInt("store_review_rating_sum_tag", 0) / ordersCount : 0, 0, "transferring")
                            .subscribe());
                }
                break;
            }

            case 15: {
                Order order = (Order) obj;
                OrderStatus status = order.getStatus();
                if (TripStatusSets.completedStates.contains(status)) {
                    navAction = NavigationAction.PICKUP_LOCATION;
                    self.navAction = navAction;
                    self.finish();
                } else if (TripStatusSets.cancelledStates.contains(status)) {
                    // The cancellation notice is built from self.tripModel rather than from the
                    // incoming order.
                    self.updateViewState();
                    CancelledOrderInfo info = new CancelledOrderInfo(self.tripModel.getStatus(), self.tripModel.getId(),
                            self.tripModel.getCancellation().reason, self.tripModel.getCancellation().comment);
                    self.dispatch(TripViewState.NOTIFY_ORDER_CANCELLED, info);
                } else {
                    OrderFailReason reason;
                    // ASSIGNED means the order was reassigned, and SEARCH after an earlier
                    // assignment means the driver was unassigned; every other status refreshes
                    // tips, view state and SOS button and returns without a notice.
                    if (status == OrderStatus.ASSIGNED) {
                        reason = OrderFailReason.ORDER_WAS_REASSIGNED;
                    } else {
                        if (status != OrderStatus.SEARCH || !order.wasAssigned()) {
                            self.updateTipsInfo();
                            self.updateViewState();
                            self.updateSosButton();
                            return;
                        }
                        reason = OrderFailReason.DRIVER_WAS_UNASSIGNED;
                    }
                    self.dispatch(TripViewState.NOTIFY_ORDER_FAILED, reason);
                }
                break;
            }

            default:
                // Any kind above 15 or below 0 finishes the screen.
                self.finish();
                break;
        }
    }
}
