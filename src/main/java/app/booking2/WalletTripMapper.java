/*
 * Serves the wallet trip and card flow for an order presenter, with kind choosing the branch. Kind
 * 0 sends an availability request through the session when its params are not empty. Kind 1 builds
 * a result list from the presenter's stored selection. Any other kind applies a newly added card's
 * accepted keys to the order stream's vehicle types, unless the card is still pending acceptance.
 */
package app.booking2;

import app.messages.WalletTripAvailabilityRequest;
import app.messages.WalletTripAvailabilityResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;

import java.util.stream.Collectors;

import app.availability.OrderStreamController;
import app.booking3.OrderPresenter;
import cardconfig.CardConstants;
import app.payment.card.CardItem;
import app.filter.PredicateFactory;
import formatting.PaymentFormatter;
import dns.url.MapLookupFunction;
import app.presentation2.ModelMapper;
import app.places2.PlaceCallback;
import app.util4.CollectionUtils;
import app.helper.AppServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class WalletTripMapper implements Function {
    public final OrderPresenter presenter;
    public final int kind;

    public WalletTripMapper(OrderPresenter orderPresenter, int i) {
        this.kind = i;
        this.presenter = orderPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        OrderPresenter orderPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                WalletTripAvailabilityRequest request = (WalletTripAvailabilityRequest) obj;
                orderPresenter.getClass();
                List list = request.params;
                // A null params list is treated as empty, so it fails through the same error path
                // instead of throwing NullPointerException.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // An empty request is never sent; the Single errors with IllegalArgumentException
                // instead.
                return !list.isEmpty() ? orderPresenter.session().checkWalletTripAvailability(request) : Single.error(new IllegalArgumentException("Empty WalletTripAvailabilityParams"));
            case 1:
                WalletTripAvailabilityResponse response = (WalletTripAvailabilityResponse) obj;
                // The stored list passes through two filters and three mappings in order, and the
                // lookup step reads the HashMap held in cameraCache.
                AppServices appServices = orderPresenter.selectionState;
                List list2 = (List) appServices.value;
                // The response itself is not read; the result comes from the results BookingEventConsumer
                // 0 kept (selectionState.value), and an empty list is returned when there is none.
                return list2 == null ? Collections.emptyList() : (List) list2.stream().filter(new PredicateFactory(5)).filter(new PredicateFactory(6)).map(new ModelMapper(27)).map(new MapLookupFunction((HashMap) appServices.cameraCache, 1)).map(new PlaceCallback(6)).collect(Collectors.toList());
            default:
                CardItem cardItem = (CardItem) obj;
                orderPresenter.getClass();
                // A card still pending acceptance returns an error Completable and leaves the
                // vehicle types unchanged.
                if (!cardItem.isAcceptedPending()) {
                    // The keys accepted for the card's full label are copied into a list, which
                    // becomes the new vehicle types.
                    HashSet ids = orderPresenter.cardSelector.getAcceptedKeys(cardItem.getFullLabel());
                    ArrayList arrayList = new ArrayList(ids);
                    int cardDefault = CardConstants.DEFAULT;
                    OrderStreamController orderData = orderPresenter.orderData;
                    // When the current vehicle types are empty, drivers are searched again before
                    // the new list is set.
                    if (CollectionUtils.isEmpty((List) PaymentFormatter.currentValue(orderData.vehicleTypes))) {
                        orderData.researchDrivers();
                    }
                    orderData.vehicleTypes.update(arrayList);
                    // Completes at once after the update.
                    return CompletableEmpty.INSTANCE;
                }
                Throwable error = new Throwable("Added pending card, which can't be used right now");
                return new CompletableError(error);
        }
    }
}
