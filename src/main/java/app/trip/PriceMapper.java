/*
 * A Function with two modes chosen by the constructor used. Mode 0, built with a tariff and a list
 * of payment methods, recomputes the money on a CardSnapshot through OrderTotals.computeTotal and
 * returns a new snapshot. Mode 1, built with only a tariff, maps a RouteMessage to a fare through
 * PriceFormatter.calculateFare. andThen and compose keep the default Function behaviour.
 */
package app.trip;

import app.messages.Tariff;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import app.payment3.Currency2;
import app.payment3.Money;
import app.payment3.PaymentMethod;
import app.payment3.RouteMessage;

import app.cards.model.CardSnapshot;

import app.reports.ResultComparator;

import app.util6.PriceFormatter;

import app.logging.Logger;

import app.util4.CollectionUtils;

public final class PriceMapper implements Function {
    public final int kind;
    public final Tariff context;
    public final List candidates;

    public PriceMapper(Tariff extendedTariff, ArrayList list) {
        this.kind = 0;
        this.context = extendedTariff;
        this.candidates = list;
    }

    public PriceMapper(Tariff extendedTariff) {
        this.kind = 1;
        Currency2 currency2 = Currency2.USD;
        this.context = extendedTariff;
        this.candidates = null;
    }

    @Override
    public final Function andThen(Function function) {
        switch (this.kind) {
            default:

                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object obj) {
        Tariff tariff = this.context;
        switch (this.kind) {
            case 0:
                CardSnapshot cardSnapshot = (CardSnapshot) obj;
                Money money = cardSnapshot.createdAt;
                Logger log = OrderTotals.log;
                // A snapshot whose createdAt is null gets a copy with null money; no total is
                // computed.
                if (money != null) {
                    List list = this.candidates;
                    // With no candidate methods the total is computed once, with a null payment
                    // method.
                    if (CollectionUtils.isEmpty(list)) {
                        obj = OrderTotals.computeTotal(tariff, money, null);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Money computeTotal = OrderTotals.computeTotal(tariff, money, (PaymentMethod) it.next());
                            // Totals that come back null are skipped, so only computable methods
                            // compete.
                            if (computeTotal != null) {
                                arrayList.add(computeTotal);
                            }
                        }
                        // Of all computable totals, the one that ResultComparator(7) puts first is
                        // chosen.
                        Collections.sort(arrayList, new ResultComparator(7));
                        obj = (Money) CollectionUtils.first(arrayList);
                    }
                } else {
                    obj = null;
                }
                // A new snapshot is built with the other card fields copied, so the input snapshot
                // is never changed.
                return new CardSnapshot((Money) obj, cardSnapshot.cardNumber, cardSnapshot.isApplicationPay, cardSnapshot.description, cardSnapshot.expirationDate);
            default:
                return PriceFormatter.calculateFare(tariff, (RouteMessage) obj);
        }
    }

    public final Function compose(Function function) {
        switch (this.kind) {
            default:

                return Function.super.compose(function);
        }
    }
}
