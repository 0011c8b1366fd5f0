/*
 * Maps values inside reactive chains for the waypoint presenter, with the behaviour picked by an
 * integer kind fixed at construction. Kinds 0 and 1 test the waypoint's point against a region
 * response, using the presenter's preorder flag as the zone type. Kind 0 yields a boolean, and
 * kind 1 yields a CardAvailability. Kind 7 reports whether an Optional is empty, and any other
 * kind turns a boolean into a delayed region lookup. The one-argument constructor leaves target
 * and waypoint null, so it fits only kinds that read neither, such as 7.
 */
package app.booking2;

import app.messages.RegionInfoResponse;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDelay;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

import availability.CardAvailability;
import app.booking.DispatchConsumer;
import app.payment3.Point2;
import app.payment3.Waypoint;
import regions.RegionService;
import app.util4.GeoMath;
import app.resolve.ZoneUtils;

public final class AvailabilityMapper implements Function {
    public final int type;
    public final WaypointPresenter2 target;
    public final Waypoint waypoint;

    public AvailabilityMapper(WaypointPresenter2 pickupPointPresenter, Waypoint waypoint, int type) {
        this.type = type;
        this.target = pickupPointPresenter;
        this.waypoint = waypoint;
    }

    /** The forms that map a stored value, not a waypoint's region (kind 7: the menu's wallet onboarding). */
    public AvailabilityMapper(int type) {
        this(null, null, type);
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.type) {
            case 7:
                // The wallet onboarding is pending while nothing is stored under its key.
                return !((java.util.Optional) p0).isPresent();
            case 0:
                RegionInfoResponse regionInfoResponse = (RegionInfoResponse) p0;
                WaypointPresenter2 presenter = this.target;

                Point2 point2 = GeoMath.toLatLngOf(this.waypoint);

                // The presenter's preorder flag selects which zone type the point must fall in.
                // Unlike kind 1, this kind does no null check on the response before the call.
                return ZoneUtils.isLocationInZoneOfType(point2, regionInfoResponse, presenter.preorder);
            case 1:
                RegionInfoResponse regionInfoResponse2 = (RegionInfoResponse) p0;
                WaypointPresenter2 presenter2 = this.target;

                Point2 point22 = GeoMath.toLatLngOf(this.waypoint);

                // Decision order: a null response gives UNKNOWN, and a point outside the zone
                // gives NOT_AVAILABLE. Inside the zone, outOfArea set gives
                // AVAILABLE_ONLY_THIRD_PARTY, otherwise AVAILABLE. Example: a non-null response
                // with outOfArea true and the point inside yields AVAILABLE_ONLY_THIRD_PARTY.
                return regionInfoResponse2 == null ? CardAvailability.UNKNOWN
                        : ZoneUtils.isLocationInZoneOfType(point22, regionInfoResponse2, presenter2.preorder)
                        ? regionInfoResponse2.outOfArea ? CardAvailability.AVAILABLE_ONLY_THIRD_PARTY : CardAvailability.AVAILABLE
                        : CardAvailability.NOT_AVAILABLE;
            default:
                Boolean bool = (Boolean) p0;
                WaypointPresenter2 presenter3 = this.target;

                Maybe result;
                // A false input ends here with an empty Maybe, so no region lookup is started and
                // neither target field is read.
                if (!bool) {
                    result = MaybeEmpty.INSTANCE;
                } else {
                    RegionService regionService = presenter3.regionService;
                    Waypoint waypoint = this.waypoint;
                    Maybe maybe = regionService.findRegion(GeoMath.toLatLngOf(waypoint));
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Scheduler scheduler = presenter3.scheduler;
                    // These checks match Maybe.delay's own argument validation and throw
                    // NullPointerException with the given message before any operator is built.
                    Objects.requireNonNull(unit, "unit is null");
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    // The lookup's result is held 100 ms on the presenter's scheduler, with
                    // Math.max keeping the delay non-negative and delayError false. On success it
                    // is passed to DispatchConsumer kind 17 before AccountUpdater kind 1 maps it.
                    Maybe delayed = new MaybeDelay<>(maybe, Math.max(0L, 100L), unit, scheduler, false).doOnSuccess(new DispatchConsumer(waypoint, 17));
                    AccountUpdater mapper = new AccountUpdater(waypoint, 1);
                    result = new MaybeMap<>(delayed, mapper);
                }

                return result;
        }
    }
}
