/*
 * Looks up a payment gateway id through the provider's delegate and maps the found value with an
 * IndexedFunction inside mapOptional, index 27 for kind 0 and 26 for any other kind. When that
 * function gives an empty Optional, the result drops the item instead of emitting it.
 */
package app.helper;

import app.events2.CallbackHolder;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.LookupBinder;

public final class PaymentAuthorizer implements Function {
    public final int kind;
    public final CallbackHolder provider;

    public PaymentAuthorizer(CallbackHolder callbackHolder, int i) {
        this.kind = i;
        this.provider = callbackHolder;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId paymentGatewayId = (EntityId) obj;
        switch (i) {
            case 0:
                CallbackHolder callbackHolder = this.provider;
                return ((LookupBinder) callbackHolder.delegate).lookup(paymentGatewayId).mapOptional(new IndexedFunction(27));
            default:
                return ((LookupBinder) this.provider.delegate).lookup(paymentGatewayId).mapOptional(new IndexedFunction(26));
        }
    }
}
