/*
 * Maps an EntityId to a Maybe by fetching a Single from the holder's service and keeping only the
 * values that the chosen PaymentSelectorFunctions variant yields.
 */
package app.helper;

import app.cards.CardFormatter;
import app.location.RequestService;
import app.payment3.EntityId;

import io.reactivex.rxjava3.functions.Function;

public final class ServiceCallMapper implements Function {
    public final int kind;
    public final CardFormatter holder;

    public ServiceCallMapper(int kind, CardFormatter cardFormatter) {
        this.kind = kind;
        this.holder = cardFormatter;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        EntityId entityId = (EntityId) obj;
        // Kind 0 uses selector 22 and any other kind uses 21; holder.service must be a
        // RequestService or the cast throws.
        switch (i) {
            case 0:
                return ((RequestService) this.holder.service).fetchSingle(entityId).mapOptional(new PaymentSelectorFunctions(22));
            default:
                return ((RequestService) this.holder.service).fetchSingle(entityId).mapOptional(new PaymentSelectorFunctions(21));
        }
    }
}
