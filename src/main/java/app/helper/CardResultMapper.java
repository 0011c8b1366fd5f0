package app.helper;

import app.events2.CallbackHolder;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.SingleLookupBinder;

/**
 * Looks up the GoPay account of a gateway; kind 0 maps to its fee, any other kind to its smallest amount.
 */
public final class CardResultMapper implements Function {
    public final int kind;
    public final CallbackHolder owner;

    public CardResultMapper(CallbackHolder callbackHolder, int i) {
        this.kind = i;
        this.owner = callbackHolder;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId merchantId = (EntityId) obj;
        switch (i) {
            case 0:
                CallbackHolder callbackHolder = this.owner;
                return ((SingleLookupBinder) callbackHolder.delegate).lookup(merchantId).mapOptional(new PaymentSelectorFunctions(5));
            default:
                return ((SingleLookupBinder) this.owner.delegate).lookup(merchantId).mapOptional(new PaymentSelectorFunctions(4));
        }
    }
}
