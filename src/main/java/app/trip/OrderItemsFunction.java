/*
 * A Function whose behaviour is picked by kind. Kind 0 turns a Fee into an unmodifiable list: each
 * of the fee's values is mapped with MappingFunction(2, fee, context), filtered by
 * PredicateFactory(13), collected and wrapped by OrderMappingFunction(1). Any other kind turns a
 * MerchantRef into a Quote. OrderTotals uses kind 0 inside collectTotal to expand fees. andThen
 * and compose keep the interface defaults for every kind.
 */
package app.trip;

import analytics.MappingFunction;
import app.payment3.Fee;
import app.payment3.Money;
import app.payment.MerchantRef;
import app.payment.Quote;
import app.filter.PredicateFactory;
import app.quote.QuoteKindResolver;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class OrderItemsFunction implements Function {
    public final int kind;
    /**
     * Money passed to the kind 0 mapper alongside each fee; for other kinds only its currency is
     * read.
     */
    public final Money context;

    public OrderItemsFunction(Money context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Function andThen(Function after) {
        return switch (kind) {
            default -> Function.super.andThen(after);
        };
    }

    @Override
    public Object apply(Object t) {
        return switch (kind) {
            case 0 -> {
                Fee fee = (Fee) t;
                ArrayList source = fee.values;
                // A null values list is treated as empty, so the result is an empty list rather
                // than a NullPointerException.
                Stream stream = source == null ? Stream.empty() :
                        source.stream();
                yield (List) stream.map(new MappingFunction(2, fee, context))
                        .filter(new PredicateFactory(13))
                        .collect(
                                Collectors.collectingAndThen(
                                        Collectors.toList(),
                                        new OrderMappingFunction(1))
                        );
            }
            default -> {
                MerchantRef it = (MerchantRef) t;
                Quote quote = new Quote();
                quote.merchant = it.owner;
                quote.customer = it.partner;
                // The quote kind comes from the context money's currency, not from the
                // MerchantRef.
                quote.kind = QuoteKindResolver.resolve(context.currency);
                yield quote;
            }
        };
    }

    @Override
    public final Function compose(Function before) {
        return switch (kind) {
            default -> Function.super.compose(before);
        };
    }
}
