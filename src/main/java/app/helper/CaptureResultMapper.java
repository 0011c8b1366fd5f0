/*
 * Turns an entity id into the chosen card field by looking the entity up through the formatter's
 * binder and projecting it with a PaymentSelectorFunctions selector. Because mapOptional is used,
 * an entity whose chosen field is null yields no item rather than a null.
 */
package app.helper;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.MapLookupBinder;

import app.cards.CardFormatter;

/**
 * Looks up an entity; kind 0 maps to the account's smallest amount, any other kind to its fee.
 */
public final class CaptureResultMapper implements Function {
    public final int kind;
    public final CardFormatter owner;

    public CaptureResultMapper(CardFormatter configFetcher, int i) {
        this.kind = i;
        this.owner = configFetcher;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId entityId = (EntityId) obj;
        switch (i) {
            case 0:
                return ((MapLookupBinder) this.owner.binder).lookup(entityId).mapOptional(new PaymentSelectorFunctions(8));
            default:
                return ((MapLookupBinder) this.owner.binder).lookup(entityId).mapOptional(new PaymentSelectorFunctions(7));
        }
    }
}
