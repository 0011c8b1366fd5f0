package app.shared;

import app.payment.GatewayRegistry;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Combines the merchants on offer with what the passenger already holds, picked by kind. Kind 4:
 * the merchants (GatewayRegistry) whose id is not among the merchants of the passenger's
 * accounts, those a new wallet can still be made for; the wallet picker shows them when they are
 * fewer than all.
 */
public final class MerchantCombiner implements BiFunction {
    public final int kind;

    public MerchantCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object merchants, Object taken) {
        switch (this.kind) {
            default: {
                Set takenIds = (Set) taken;
                List free = new ArrayList();
                for (Object item : (Collection) merchants) {
                    GatewayRegistry merchant = (GatewayRegistry) item;
                    if (!takenIds.contains(merchant.merchant)) {
                        free.add(merchant);
                    }
                }
                return free;
            }
        }
    }
}
