/*
 * Turns a payment gateway id into a request through the client's flagged fetch, then maps the
 * fetched value with an IndexedFunction. Both kinds build the same fetch and differ only in the
 * IndexedFunction they map with: index 3 for kind 0, index 2 for any other kind.
 */
package app.helper;

import holders.ClientHolder;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.payment2.PaymentChannel;

import app.location.FlaggedRequestService;

public final class ApplePayRequestMapper implements Function {
    public final int kind;
    public final ClientHolder gateway;
    public final PaymentChannel method;

    public ApplePayRequestMapper(ClientHolder gateway, PaymentChannel method, int kind) {
        this.kind = kind;
        this.gateway = gateway;
        this.method = method;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId paymentGatewayId = (EntityId) obj;
        ClientHolder holder;
        boolean nativeApplePay;
        IndexedFunction indexedFunction;
        switch (i) {
            case 0:
                holder = this.gateway;
                holder.getClass();
                // The flag is true only for native Apple Pay; every other channel, and a null
                // method, since == compares references, sends false.
                if (this.method == PaymentChannel.BY_NATIVE_APPLE_PAY) {
                    nativeApplePay = true;
                } else {
                    nativeApplePay = false;
                }
                indexedFunction = new IndexedFunction(3);
                return ((FlaggedRequestService) holder.client).fetch(paymentGatewayId, nativeApplePay).map(indexedFunction);
            default:
                holder = this.gateway;
                // getClass() makes a null holder fail with NullPointerException before the fetch
                // is built.
                holder.getClass();
                if (this.method == PaymentChannel.BY_NATIVE_APPLE_PAY) {
                    nativeApplePay = true;
                } else {
                    nativeApplePay = false;
                }
                indexedFunction = new IndexedFunction(2);
                return ((FlaggedRequestService) holder.client).fetch(paymentGatewayId, nativeApplePay).map(indexedFunction);
        }
    }
}
