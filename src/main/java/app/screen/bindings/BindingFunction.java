package app.screen.bindings;

import app.instrument.OrderListProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a looked-up list to a provider's stream. Kind 11: the saved cards of the order list
 * provider's stream (observeAll) whose gateway the company's list (the ids of the wallet's card
 * gateways, PaymentSelectorFunctions 20) holds.
 */
public final class BindingFunction implements Function {
    public final Object owner;
    public final int kind;

    public BindingFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            default: {
                List allowed = (List) obj;
                Observable all = ((OrderListProvider) this.owner).observeAll();
                return all.map(items -> {
                    List kept = new ArrayList();
                    for (Object item : (List) items) {
                        if (item instanceof app.payment.card.CardItem && allowed.contains(((app.payment.card.CardData) ((app.payment.card.CardItem) item).data).gatewayId)) {
                            kept.add(item);
                        }
                    }
                    return kept;
                });
            }
        }
    }
}
