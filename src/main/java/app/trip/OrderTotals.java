/*
 * Computes a tariff's passenger price by adding fee amounts to a base cost. collectTotal keeps
 * fees of one type, expands each Fee into TripFee items through OrderItemsFunction kind 0 and
 * SelectorFunction(2), and sums the items whose payment method matches. computeTotal runs it
 * twice: first for ADDITIONAL_ON_TOP fees on the base cost, then for TRANSACTIONAL fees on the
 * raised total, so transactional fees are computed against a base that already includes the on-top
 * fees. matches checks both vehicle type and billing type.
 */
package app.trip;

import app.messages.Tariff;
import app.messages.TripFee;
import app.messages.BillingMode;
import app.messages.VehicleType;
import app.core.io.CollectedTotal;
import app.payment3.Fee;
import app.payment3.FeeType;
import app.payment3.Money;
import app.payment3.PaymentMethod;
import app.util.FeeTypeFilter;
import app.util4.CollectionUtils;
import app.passenger.mapping.SelectorFunction;
import app.logging.Logger;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderTotals {

    public static final Logger log = Logger.getLogger(OrderTotals.class);

    public static CollectedTotal collectTotal(Money value, List<Fee> fees, FeeType type, PaymentMethod method) {
        // Null fees give an empty stream, so the result is a total of 0 with no items.
        Stream<Fee> stream = fees == null ? Stream.empty() : fees.stream();
        List<TripFee> values = (List) stream
                .filter(new FeeTypeFilter(type, 2))
                .map(new OrderItemsFunction(value, 0))
                .flatMap(new SelectorFunction(2))
                .collect(
                        Collectors.collectingAndThen(
                                Collectors.toList(),
                                new OrderMappingFunction(1)
                        )
                );
        // The loop runs over a copy of the collected list, not over the read-only list itself.
        List<TripFee> valuesCopy = (List<TripFee>) CollectionUtils.copyOf(values);
        long totalAmount = 0L;
        ArrayList<TripFee> matchingValues = new ArrayList();
        for (TripFee feeValue : valuesCopy) {
            Money feeAmount = feeValue.amount;
            PaymentMethod feePaymentMethod = feeValue.value.paymentMethodType;
            // A null on either side acts as a wildcard. With fees CARD 50 and no-method 20, method
            // CASH gives 20, and a null method gives 70.
            if (feePaymentMethod == null || method == null || feePaymentMethod == method) {
                Long costLong = feeAmount.amount;
                totalAmount += costLong;
                matchingValues.add(feeValue);
            }
        }
        return new CollectedTotal(totalAmount, matchingValues);
    }

    public static boolean matches(Tariff tariff, VehicleType vehicleType, BillingMode tariffType) {
        return tariff.vehicleType == vehicleType && tariff.tariffType == tariffType;
    }

    public static Money computeTotal(Tariff tariff, Money cost, PaymentMethod method) {
        // A null cost returns null without reading the tariff.
        if (cost == null) return null;
        long total = cost.amount;
        List<Fee> passengerFees = tariff.passengerFees;
        Money passengerFeeCost = new Money(total, cost.currency);
        CollectedTotal feesBeforeService = collectTotal(passengerFeeCost,
                passengerFees,
                FeeType.ADDITIONAL_ON_TOP,
                null);
        total += feesBeforeService.total;
        // Both passes read the same passengerFees list; only the FeeType filter separates on-top
        // fees from transactional fees.
        List<Fee> serviceFees = tariff.passengerFees;
        // Example: cost 1000 with on-top fees of 100 passes 1100 as the base here; transactional
        // fees of 20 then give 1120.
        Money serviceFeeCost = new Money(total, cost.currency);
        CollectedTotal feesAfterService = collectTotal(serviceFeeCost,
                serviceFees,
                FeeType.TRANSACTIONAL,
                method);
        // Method filtering applies only to this transactional pass; the first pass passed null, so
        // every on-top fee counts.
        total += feesAfterService.total;
        return new Money(total, cost.currency);
    }
}
