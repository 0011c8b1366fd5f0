/*
 * Turns region data into a pickup decision in two steps chosen by kind, which PickupStepFunction
 * chains as kind 1 then kind 0. Kind 1 (the default) compares the working zones and tariff keys
 * that match the pickup with those the presenter holds, publishes service availability and pickup
 * validity, and returns a supported flag. Kind 0 takes that flag and publishes it on
 * regionSupported. It then either resets the current item and price, or makes the pickup the
 * route's first point and completes once that point is active or has an address.
 */
package order.create;

import app.presenter.state.OrderCreationState;

import app.messages.RegionInfoResponse;
import app.messages.Tariff;

import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.booking3.BookingPresenter;
import app.route.Route;
import app.route.RoutePoint;
import app.resolve.ZoneUtils;
import app.trip.OrderMappingFunction;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.eta.StateOperator;
import jalrinia.TimeConverter;
import availability.CardAvailability;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CreateOrderCompletableFunction implements Function {

    public final int kind;

    public final BookingPresenter presenter;

    public final Location2 location;

    public CreateOrderCompletableFunction(BookingPresenter bookingPresenter, Location2 location2, int kind) {
        this.kind = kind;
        this.presenter = bookingPresenter;
        this.location = location2;
    }

    @Override
    public final Object apply(Object obj) {
        Completable completable;
        Location2 location2 = this.location;
        BookingPresenter bookingPresenter = this.presenter;
        boolean supported = false;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                bookingPresenter.regionSupported.onNext((Boolean) obj);
                Route route = bookingPresenter.route;
                // An unsupported region ends at once with an empty Completable, so the route is
                // left untouched and the chain finishes.
                if (!bool.booleanValue()) {
                    OrderCreationState orderCreationState = OrderCreationState.SHOW_CURRENT_ITEM;
                    bookingPresenter.setState(orderCreationState, null);
                    bookingPresenter.onPriceUpdate(Optional.empty());
                    completable = CompletableEmpty.INSTANCE;
                } else {
                    RoutePoint createPoint = route.createPoint(GeoMath.toLatLng(location2));
                    // Index 0 makes the created pickup the route's first point before the code
                    // waits on it.
                    route.insertOrReplace(0, createPoint);
                    Maybe maybe;
                    if (!createPoint.isActive()) {
                        Waypoint waypoint = createPoint.point;
                        if ((waypoint != null ? waypoint.address : null) != null) {
                            maybe = Maybe.just(createPoint);
                        } else {
                            // Wait until the point gets its address.
                            maybe = createPoint.subject;
                            // An existing subject on the point is reused, so every waiter on the
                            // same point shares one MaybeSubject instead of each creating its own.
                            if (maybe == null) {
                                MaybeSubject subject = MaybeSubject.create();
                                maybe = subject;
                                createPoint.subject = subject;
                            }
                        }
                    } else {
                        maybe = Maybe.just(createPoint);
                    }
                    // StateOperator(11) maps the emitted point to a Completable. If the subject
                    // never emits, this never completes; if the Maybe completes empty, this
                    // completes at once.
                    completable = new MaybeFlatMapCompletable(maybe, new StateOperator(11));
                }
                return completable;
            default:
                RegionInfoResponse regionInfoResponse = (RegionInfoResponse) obj;
                ArrayList zoneOptions = ZoneUtils.getZoneOptions(regionInfoResponse, GeoMath.toLatLng(location2));
                List matchingTariffs = TimeConverter.filterTariffs(bookingPresenter.streamController, zoneOptions);
                Set<String> set = bookingPresenter.workingZoneIds;
                HashSet hashSet = new HashSet();
                // The working zones of all matching tariffs are merged, so tariffs with zones
                // {A,B} and {B,C} give {A,B,C}. That union must equal workingZoneIds exactly for
                // zonesUnchanged to be true.
                for (Tariff tariff : (List<Tariff>) CollectionUtils.orEmpty(matchingTariffs)) {
                    hashSet.addAll(tariff.workingZoneIds);
                }
                bookingPresenter.zonesUnchanged = set.equals(hashSet);
                List list = bookingPresenter.tariffs;
                // Tariffs are compared as sets of mapped keys, so order and duplicates do not
                // matter. A null list on either side counts as empty, so two null lists compare
                // equal.
                Set set2 = list == null ? Collections.emptySet() : (Set) list.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet());
                bookingPresenter.tariffsUnchanged = set2.equals(matchingTariffs == null ? Collections.emptySet() : (Set) matchingTariffs.stream().map(new OrderMappingFunction(0)).collect(Collectors.toSet()));
                Point2 latLng = GeoMath.toLatLng(location2);
                CardAvailability available = CardAvailability.AVAILABLE;
                CardAvailability availableOnlyThirdParty = CardAvailability.AVAILABLE_ONLY_THIRD_PARTY;
                // ZoneUtils.isLocationInZoneOfType takes the order's timing: a pre-order needs a
                // tariff that books ahead, any other order one that books at once.
                boolean includeThirdParty = bookingPresenter.preOrder;
                CardAvailability cardAvailability;
                // A null response gives UNKNOWN, which is neither of the available values, so
                // the pickup counts as not valid.
                if (regionInfoResponse == null) {
                    cardAvailability = CardAvailability.UNKNOWN;
                } else if (ZoneUtils.isLocationInZoneOfType(latLng, regionInfoResponse, includeThirdParty)) {
                    cardAvailability = regionInfoResponse.outOfArea ? availableOnlyThirdParty : available;
                } else {
                    cardAvailability = CardAvailability.NOT_AVAILABLE;
                }
                // AVAILABLE and AVAILABLE_ONLY_THIRD_PARTY both make the pickup valid; only the
                // published availability state tells them apart, through outOfArea.
                boolean isAvailable = cardAvailability == available || cardAvailability == availableOnlyThirdParty;
                bookingPresenter.pickupValid = isAvailable;
                bookingPresenter.setState(OrderCreationState.SHOW_SERVICE_AVAILABILITY, cardAvailability);
                // updateConfirmState runs after pickupValid is written, so it sees the new value.
                bookingPresenter.updateConfirmState();
                // Supported needs all three conditions: tariffs unchanged, zones unchanged and the
                // location inside a zone. A pickup that is valid above still returns false here
                // when the tariffs or zones differ from the presenter's.
                if (bookingPresenter.tariffsUnchanged && bookingPresenter.zonesUnchanged && ZoneUtils.isLocationInZoneOfType(GeoMath.toLatLng(location2), regionInfoResponse, includeThirdParty)) {
                    supported = true;
                }
                return Boolean.valueOf(supported);
        }
    }
}
