/*
 * Summarises, per route, the lowest-cost fare estimate available with a given set of payment
 * methods. candidatesByRoute maps each route key to a map from payment method to a list of
 * TripEstimation, and each estimation's routeIndex points into candidates. estimateRoute pools the
 * estimations of the requested methods, picks the lowest cost amount and packages it as a
 * RouteEstimate. estimateAll repeats that for every route and keeps only non-null results.
 */
package app.route.estimate;

import app.messages.FareEstimateType;
import app.messages.TripEstimation;

import app.payment3.PaymentMethod;
import app.payment3.RouteMessage;

import app.trip.SortKey;

import app.util4.CollectionUtils;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RouteEstimator {

    public final List candidates;

    public final Map candidatesByRoute;

    public RouteEstimator(ArrayList candidates, HashMap candidatesByRoute) {
        super();
        this.candidates = candidates;
        this.candidatesByRoute = candidatesByRoute;
    }

    public final RouteEstimate estimateRoute(SortKey route,
                                                                   Collection paymentMethods) {
        if (CollectionUtils.isEmpty(paymentMethods)) {
            return null;
        }

        final Map routeCandidates = (Map) this.candidatesByRoute.get(route);
        if (routeCandidates == null) {
            return null;
        }

        // A HashSet, so an estimation listed under several methods counts once, and
        // choiceAvailable below depends on that count.
        final Set sources = new HashSet<>();
        for (PaymentMethod method : (Collection<PaymentMethod>) paymentMethods) {
            sources.addAll(CollectionUtils.nonNull((List) routeCandidates.get(method)));
        }

        // Ties in cost amount go to whichever estimation the set yields first.
        TripEstimation cheapest = (TripEstimation) sources.stream()
                        .min(Comparator.comparingLong(new CandidateKeyFunction(0)))
                        .orElse(null);
        if (cheapest == null) {
            return null;
        }

        boolean choiceAvailable = sources.size() > 1;

        FareEstimateType pct = cheapest.costType;
        // MINIMUM stays MINIMUM, FIXED_ESTIMATED becomes ESTIMATED only when more than one
        // estimation is pooled, and every other type passes through. For example, estimations
        // costing 500 and 700 give the 500 one and mark a choice.
        if (pct == FareEstimateType.MINIMUM) {
            pct = FareEstimateType.MINIMUM;
        } else if (pct == FareEstimateType.FIXED_ESTIMATED && choiceAvailable) {
            pct = FareEstimateType.ESTIMATED;
        }

        RouteMessage monetized = cheapest.routeIndex >= 0
                ? (RouteMessage) this.candidates.get(cheapest.routeIndex)
                : null;

        // With a discount, the discounted cost is the price and the full cost comes second;
        // without one, the cost is the price and the second amount is null. The multiplier flag is
        // set only for values above 1.0.
        return new RouteEstimate(
                monetized,
                pct,
                cheapest.discountCost != null
                    ? cheapest.discountCost
                    : cheapest.cost,
                cheapest.discountCost != null
                    ? cheapest.cost
                    : null,
                cheapest.discountCouponId,
                cheapest.priceMultiplier > 1.0,
                choiceAvailable
        );
    }

    public final HashMap estimateAll(Set paymentMethods) {
        final HashMap result = new HashMap<>();
        for (SortKey route : (Set<SortKey>) this.candidatesByRoute.keySet()) {
            RouteEstimate value = this.estimateRoute(route, paymentMethods);
            if (value != null) {
                result.put(route, value);
            }
        }
        return result;
    }
}
