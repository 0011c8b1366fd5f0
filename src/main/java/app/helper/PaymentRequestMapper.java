package app.helper;

import holders.ClientHolder;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.MaybeLookupBinder;

/**
 * Looks up an entity; kind 0 maps with PaymentSelectorFunctions 0, which reads the card title, any
 * other kind with IndexedFunction 29.
 */
public final class PaymentRequestMapper implements Function {
    public final int kind;
    public final ClientHolder owner;

    public PaymentRequestMapper(ClientHolder clientHolder, int i) {
        this.kind = i;
        this.owner = clientHolder;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId entityId = (EntityId) obj;
        switch (i) {
            case 0:
                return ((MaybeLookupBinder) this.owner.client).lookup(entityId).mapOptional(new PaymentSelectorFunctions(0));
            default:
                return ((MaybeLookupBinder) this.owner.client).lookup(entityId).mapOptional(new IndexedFunction(29));
        }
    }
}
