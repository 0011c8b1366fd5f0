package app.helper;

import app.events2.CallbackHolder;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.SingleLookupBinder;

/**
 * Looks up a merchant; kind 0 maps to the editor card subtitle, any other kind to the title.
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
                return ((SingleLookupBinder) callbackHolder.delegate).lookup(merchantId).map(new PaymentSelectorFunctions(5));
            default:
                return ((SingleLookupBinder) this.owner.delegate).lookup(merchantId).map(new PaymentSelectorFunctions(4));
        }
    }
}
