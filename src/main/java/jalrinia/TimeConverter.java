package jalrinia;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.availability.OrderStreamController;
import app.messages.ExtendedTariff;
import app.messages.Tariff;
import app.payment3.EntityId;
import app.pickup.PickupWaypoint;
import app.region.RegionInfoContainer;
import app.resolve.ZoneUtils;
import app.rx.DisposableUtils;
import eta.EtaInput;
import app.trip.OrderTotals;
import app.trip.SortKey;
import app.validation.RequestValidator;

import formatting.PaymentFormatter;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Helpers over the order form's streams (scheduled time, region, tariffs, time slots), plus the
 * event store's log tags and the main-thread handler.
 */
public final class TimeConverter {
    private static final String LOG_PREFIX = "TransportRuntime.";

    private TimeConverter() {
    }

    // ---- scheduled time ----

    /** A null or non-positive pickup time means "as soon as possible". */
    public static boolean isAsap(Long time) {
        return time == null || time.longValue() <= 0;
    }

    /** A positive pickup time is a scheduled (future) order. */
    public static boolean isScheduled(Long time) {
        return !isAsap(time);
    }

    public static Boolean convert(Long time) {
        return Boolean.valueOf(isScheduled(time));
    }

    public static boolean isScheduled(OrderStreamController order) {
        return isScheduled((Long) PaymentFormatter.valueOf(order.scheduledTime));
    }

    public static boolean isPreOrder(OrderStreamController order) {
        return isScheduled(order);
    }

    // ---- region ----

    /** The region the pickup lies in; the drivers stream must already hold one. */
    public static RegionInfoContainer regionInfo(OrderStreamController order) {
        return (RegionInfoContainer) DisposableUtils.requireNonNullValue(order.driversObservable);
    }

    public static RegionInfoContainer regionInfoOf(OrderStreamController order) {
        return (RegionInfoContainer) DisposableUtils.latestValue(order.driversObservable);
    }

    /** The region container, whose point is the pickup point. */
    public static RegionInfoContainer resolvePickup(OrderStreamController order) {
        return regionInfo(order);
    }

    /** Whether a drop-off (a non-empty destination) is set. */
    public static boolean hasDelivery(OrderStreamController order) {
        List destinations = (List) PaymentFormatter.valueOf(order.driverList);
        if (destinations != null) {
            for (Object waypoint : destinations) {
                if (!RequestValidator.isEmptyWaypoint((PickupWaypoint) waypoint)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- tariffs ----

    /** The tariffs of the pickup's zone; empty while no region is known. */
    private static List<ExtendedTariff> zoneTariffs(OrderStreamController order) {
        RegionInfoContainer region = regionInfoOf(order);
        if (region == null || region == RegionInfoContainer.EMPTY) {
            return Collections.emptyList();
        }
        ArrayList<ExtendedTariff> tariffs = ZoneUtils.getZoneOptions(region.regionInfoResponse, region.point);
        return tariffs != null ? tariffs : Collections.emptyList();
    }

    /** Whether the tariff belongs to the selected service class (vehicle and tariff type). */
    private static boolean isSelected(OrderStreamController order, Tariff tariff) {
        SortKey key = (SortKey) ((Optional) PaymentFormatter.valueOf(order.paymentInfo)).orElse(null);
        return key != null && OrderTotals.matches(tariff, key.primary, key.secondary);
    }

    /** Whether the tariff takes an order of the form's timing (ASAP or scheduled). */
    private static boolean allowsTiming(OrderStreamController order, Tariff tariff) {
        return isScheduled(order) ? Boolean.TRUE.equals(tariff.futureBooking) : tariff.asapBooking;
    }

    /** The given tariffs of the selected service class that take the form's timing. */
    public static List filterTariffs(OrderStreamController order, Collection tariffs) {
        ArrayList result = new ArrayList();
        if (tariffs != null) {
            for (Object item : tariffs) {
                Tariff tariff = (Tariff) item;
                if (isSelected(order, tariff) && allowsTiming(order, tariff)) {
                    result.add(tariff);
                }
            }
        }
        return result;
    }

    /** The zone's tariffs that the order can be placed with. */
    public static List extractTariffs(OrderStreamController order) {
        return filterTariffs(order, zoneTariffs(order));
    }

    /** The zone's tariffs of the selected service class, whatever the timing. */
    public static LinkedList collectTariffs(OrderStreamController order) {
        LinkedList result = new LinkedList();
        for (ExtendedTariff tariff : zoneTariffs(order)) {
            if (isSelected(order, tariff)) {
                result.add(tariff);
            }
        }
        return result;
    }

    /**
     * The payment gateways of the tariffs the order can be placed with: the order screen hands them to
     * the add-card screen as its allowed gateways (AddCreditCardController) and matches the cards by them.
     */
    public static ArrayList tariffIds(OrderStreamController order) {
        java.util.LinkedHashSet ids = new java.util.LinkedHashSet();
        for (Object tariff : extractTariffs(order)) {
            List gateways = ((ExtendedTariff) tariff).paymentGatewayIds;
            if (gateways != null) {
                ids.addAll(gateways);
            }
        }
        return new ArrayList(ids);
    }

    public static List collectOrderIds(OrderStreamController order) {
        return tariffIds(order);
    }

    /** The ids of the companies offering the tariffs the order can be placed with. */
    public static HashSet collectStopIds(OrderStreamController order) {
        HashSet ids = new HashSet();
        for (Object tariff : extractTariffs(order)) {
            EntityId companyId = ((ExtendedTariff) tariff).companyId;
            if (companyId != null) {
                ids.add(companyId);
            }
        }
        return ids;
    }

    /**
     * The payment gateways the order's payment list matches the saved cards' gateways against (a card
     * at one of them is selectable; SelectPaymentMethodPresenter): those of the order's tariffs.
     */
    public static ArrayList extractDriverIds(OrderStreamController order) {
        return tariffIds(order);
    }

    // ---- time slots ----

    /** The pickup time slots the server offered; empty until they arrive. */
    public static LinkedList pickupDays(OrderStreamController order) {
        LinkedList slots = new LinkedList();
        Object value = DisposableUtils.latestValue((Observable) order.timeSlotState.valueStream);
        if (value instanceof Optional && ((Optional) value).isPresent()) {
            slots.addAll((List) ((Optional) value).get());
        }
        return slots;
    }

    /** The time zone ids of the offered time slots, in slot order. */
    public static LinkedList timeZones(OrderStreamController order) {
        LinkedList zones = new LinkedList();
        for (Object slot : pickupDays(order)) {
            zones.add(((EtaInput) slot).zoneId);
        }
        return zones;
    }

    // ---- state tags ----

    public static String joinTags(Set tags) {
        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (Object tag : tags) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(tag);
            }
        }
        return builder.toString();
    }

    // ---- logging ----

    /** The event store's log tag; before API 26 a tag may hold at most 23 characters. */
    public static String makeTag(String tag) {
        String full = LOG_PREFIX.concat(tag);
        if (Build.VERSION.SDK_INT < 26 && full.length() > 23) {
            return full.substring(0, 23);
        }
        return full;
    }

    public static void debug(String tag, String format, Object arg) {
        String logTag = makeTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    // ---- handlers ----

    /** A handler whose messages are not held back by sync barriers (asynchronous). */
    public static Handler handlerFor(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }

    public static Handler forLooper(Looper looper) {
        return handlerFor(looper);
    }
}
