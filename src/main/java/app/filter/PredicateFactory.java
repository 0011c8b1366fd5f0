/*
 * A Predicate whose test runs one of many unrelated checks chosen by kind, each casting the input
 * to the type that check expects. The checks cover place recency, protocol names, wallet
 * availability results, string shapes, null and presence tests, payment methods, order
 * completeness, view size, entry age and send items. and, negate and or always return the standard
 * default compositions, whatever the kind.
 */
package app.filter;

import app.messages.OrderDetails;
import app.messages.EstimationLeg;
import app.messages.PaymentMethod2;
import app.messages.TripFee;
import app.messages.WalletTripAvailabilityResult;

import android.service.notification.StatusBarNotification;
import android.view.View;

import java.util.Objects;
import java.util.Optional;

import java.util.Map;
import java.util.function.Predicate;

import app.messaging.queue.SendItem;

import app.payment3.ProfileDocument;
import app.payment3.Money;
import app.payment3.PaymentMethod;

import app.websocket2.SecureWebSocketInitializer;

import app.util4.CollectionUtils;

import app.payment.GatewayRegistry;

import app.dispatch5.ParsedRecord;

import app.feed.ListItem;
import app.places.PlaceEntry;

import app.server.ServerUrl;

public final class PredicateFactory
        implements Predicate {

    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.and(predicate);
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            case 20:
                return Predicate.super.negate();
            case 21:
                return Predicate.super.negate();
            case 22:
                return Predicate.super.negate();
            case 23:
                return Predicate.super.negate();
            case 24:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            // Kind 0 keeps entries not marked recent; ConstantMapper uses it to drop recent places
            // before sorting.
            case 0:
                PlaceEntry entry = (PlaceEntry) object;
                return !entry.recent;

            case 1:
                // Kinds 1 and 2 behave the same: they accept protocol strings not listed in
                // SecureWebSocketInitializer.DEPRECATED_PROTOCOLS.
                String string = (String) object;
                return !SecureWebSocketInitializer.DEPRECATED_PROTOCOLS.contains(string);

            case 2:
                String string2 = (String) object;
                return !SecureWebSocketInitializer.DEPRECATED_PROTOCOLS.contains(string2);

            case 3:
                // Kind 3 accepts every ListItem; a non-null input of another type still fails the
                // cast.
                ListItem listItem = (ListItem) object;
                return true;

            case 4:
                ServerUrl serverUrl = (ServerUrl) object;
                // Kinds 4, 10, 13 and 20 are plain non-null checks on their cast input.
                return Objects.nonNull(serverUrl);

            case 5:
                // Kinds 5 and 7 split on the shortfall: 5 passes when there is none or it is zero,
                // 7 only when it is positive, so a negative amount passes neither.
                WalletTripAvailabilityResult availabilityResult = (WalletTripAvailabilityResult) object;
                Money amount2 = availabilityResult.insufficientMoney;
                return amount2 == null || (amount2.amount == 0L);

            case 6:
                WalletTripAvailabilityResult availabilityResult2 = (WalletTripAvailabilityResult) object;
                return availabilityResult2.walletId != null;

            case 7:
                WalletTripAvailabilityResult availabilityResult3 = (WalletTripAvailabilityResult) object;
                Money amount = availabilityResult3.insufficientMoney;
                return amount != null && amount.amount > 0L;

            case 8:
                WalletTripAvailabilityResult availabilityResult4 = (WalletTripAvailabilityResult) object;
                return availabilityResult4.walletId != null;

            case 9:
                // Kind 9 accepts strings of exactly 64 characters; a null string throws
                // NullPointerException.
                String string3 = (String) object;
                return string3.length() == 64;

            case 10:
                byte[] bytes = (byte[]) object;
                return Objects.nonNull(bytes);

            case 11:
                Optional optional = (Optional) object;
                return optional.isPresent();

            case 12:
                EstimationLeg estimationLeg = (EstimationLeg) object;
                // Kind 12 passes the leg's fixedCost flag straight through.
                return estimationLeg.fixedCost;

            case 13:
                TripFee tripFee = (TripFee) object;
                return Objects.nonNull(tripFee);

            case 14:
                ProfileDocument document = (ProfileDocument) object;
                // Kind 14 keeps documents that have no category.
                return document.category == null;

            case 15:
                String string4 = (String) object;
                // Kind 15 accepts strings that begin with an opening or closing format tag prefix.
                return string4.startsWith("<format") || string4.startsWith("</format");

            case 16:
                PaymentMethod2 paymentMethod2 = (PaymentMethod2) object;
                PaymentMethod method = paymentMethod2.paymentMethodType;
                return method == PaymentMethod.CORPORATE_ACCOUNT;

            case 17:
                ParsedRecord parsedRecord = (ParsedRecord) object;
                return parsedRecord.type == 1;

            case 18:
                StatusBarNotification notification = (StatusBarNotification) object;
                // Kind 18 matches the notification posted with id 0.
                return notification.getId() == 0;

            case 19:
                OrderDetails orderDetails = (OrderDetails) object;
                // All three parts must be present: a vehicle type, a tariff type and a payment
                // method type list that passes CollectionUtils.isNotEmpty.
                return orderDetails.vehicleType != null
                        && orderDetails.tariffType != null
                        && CollectionUtils.isNotEmpty(orderDetails.paymentMethodTypes);

            case 20:
                app.payment2.PaymentMethod method2 = (app.payment2.PaymentMethod) object;
                return method2 != null;

            case 21:
                GatewayRegistry registry = (GatewayRegistry) object;
                // Kind 21 needs at least one registered method.
                return !registry.methods.isEmpty();

            case 22:
                Money money = (Money) object;
                return money.amount > 0L;

            case 23:
                View view = (View) object;
                // Rejects a view whose height or width is 0.
                return view.getHeight() != 0 && view.getWidth() != 0;

            case 24:
                Map.Entry entry2 = (Map.Entry) object;
                // Keeps entries whose Long value is later than one hour (3,600,000 ms) before now:
                // with now at 10,000,000 the cut-off is 6,400,000, and a value equal to it fails.
                // A null value throws NullPointerException on unboxing.
                return (Long) entry2.getValue() > System.currentTimeMillis() - 3600000L;

            default:
                // Every kind above 24 or below 0 lands here and accepts send items that do not
                // need acknowledging.
                SendItem sendItem = (SendItem) object;
                return !sendItem.needsAcknowledge();
        }
    }
}
