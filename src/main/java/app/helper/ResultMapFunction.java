/*
 * An RxJava Function that looks up an EntityId through one of three lookup binders held by a
 * PaymentContext, picked by kind.
 */
package app.helper;

import app.location.MapLookupBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;

import io.reactivex.rxjava3.functions.Function;

import app.payment3.EntityId;

public final class ResultMapFunction implements Function {
    public final int kind;
    public final PaymentContext owner;
    
    public ResultMapFunction(final PaymentContext owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                // The input must be an EntityId. Each branch returns the toSingle() form of the lookup
                // result.
                return ((MaybeLookupBinder)this.owner.billingConfig).lookup((EntityId)o).toSingle();
            }
            case 1: {
                // Kind 1 reads payerConfig.
                return ((MaybeLookupBinder2)this.owner.payerConfig).lookup((EntityId)o).toSingle();
            }
            // Any kind other than 0 or 1, for example 5, reads walletConfig.
            default: {
                return ((MapLookupBinder)this.owner.walletConfig).lookup((EntityId)o).toSingle();
            }
        }
    }
}
