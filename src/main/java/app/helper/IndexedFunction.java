package app.helper;

import app.core.io.Entity;
import app.payment.GatewayConfig;
import app.payment.card.CardData;
import app.payment2.ApiFee;
import app.payment2.ApiFeeValue;
import app.payment3.Fee;
import app.payment3.FeeValue;
import app.payment3.PaymentMethod;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observables.GroupedObservable;

import java.util.ArrayList;

/**
 * What the top-up screens read from a gateway account they looked up (an entity over its card
 * data), by kind: 2 and 26 its minimum payment amount (the top-up screen's lower bound, an
 * app.payment2.Money), 3, 27 and 29 the fee its gateway charges on a payment, as the top-up method
 * resolver prices it (an app.payment3.Fee; null when the account has none). The kinds
 * PaymentMethodLoader uses to build a merchant's gateway map (channel, then currency, to the list
 * of GatewayConfig, as GatewayRegistry.gateways holds it): 5 a GatewayConfig's channel (the key its
 * configs are grouped by), 6 a group of one channel's configs as the entry of that channel and its
 * configs by currency, 7 and 8 such an entry's key and value.
 */
public final class IndexedFunction implements Function {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                return ((CardData) ((Entity) obj).card).limit;
            case 3:
                return toFee(((CardData) ((Entity) obj).card).transactionalFee);
            case 26:
                // A DANA account's smallest amount (TopUpConsumer 8) and fee (ErrorResumeHandler 19), PaymentAuthorizer's mapOptional.
                return java.util.Optional.ofNullable(((CardData) ((Entity) obj).card).limit);
            case 27:
                return java.util.Optional.ofNullable(toFee(((CardData) ((Entity) obj).card).transactionalFee));
            case 29:
                // A Fawry account's fee (PaymentRequestMapper's mapOptional); none gives an empty Optional.
                return java.util.Optional.ofNullable(toFee(((CardData) ((Entity) obj).card).transactionalFee));
            case 5:
                // GatewayConfig's field named currency holds its PaymentChannel.
                return ((GatewayConfig) obj).currency;
            case 6: {
                GroupedObservable group = (GroupedObservable) obj;
                Object channel = group.getKey();
                // The field named method holds the config's Currency2; each currency's configs
                // stay in their order, in an ArrayList (toMultimap's default).
                return group.toMultimap(config -> ((GatewayConfig) config).method)
                        .map(byCurrency -> new KeyValueEntry(channel, byCurrency));
            }
            case 7:
                return ((KeyValueEntry) obj).key;
            case 8:
                return ((KeyValueEntry) obj).value;
            default:
                throw new IllegalArgumentException("IndexedFunction kind " + this.kind + " has no function");
        }
    }

    /** The account's fee as the payment messages carry it: its type, name and values. */
    static Fee toFee(ApiFee apiFee) {
        if (apiFee == null) {
            return null;
        }
        Fee fee = new Fee();
        fee.type = apiFee.type;
        fee.name = apiFee.name;
        if (apiFee.values != null) {
            fee.values = new ArrayList();
            for (Object item : apiFee.values) {
                ApiFeeValue apiValue = (ApiFeeValue) item;
                FeeValue value = new FeeValue();
                value.amount = apiValue.amount != null ? apiValue.amount : 0L;
                value.percent = apiValue.percent != null ? apiValue.percent : 0.0d;
                value.paymentMethodType = apiValue.paymentMethodType != null
                        ? PaymentMethod.fromCode(apiValue.paymentMethodType.code) : null;
                fee.values.add(value);
            }
        }
        return fee;
    }
}
