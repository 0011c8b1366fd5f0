/*
 * Looks up a merchant id through the formatter's binder and projects the entity's card data: kind
 * 0 to its limit via selector 2, any other kind to its card via selector 3. A null field makes
 * mapOptional drop the item instead of emitting null.
 */
package app.helper;

import app.cards.CardFormatter;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

import app.location.MaybeLookupBinder2;

public final class GatewayResultMapper implements Function {
    public final int kind;
    public final CardFormatter owner;

    public GatewayResultMapper(int i, CardFormatter cardFormatter) {
        this.kind = i;
        this.owner = cardFormatter;
    }

    @Override
    public final Object apply(Object obj) {
        int i2 = this.kind;
        EntityId merchantId = (EntityId) obj;
        switch (i2) {
            case 0:
                return ((MaybeLookupBinder2) this.owner.binder).lookup(merchantId).mapOptional(new PaymentSelectorFunctions(2));
            default:
                return ((MaybeLookupBinder2) this.owner.binder).lookup(merchantId).mapOptional(new PaymentSelectorFunctions(3));
        }
    }
}
