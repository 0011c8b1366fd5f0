package app.screen.bindings;

import app.instrument.OrderListProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a looked-up list to a provider's stream. Kind 11: the items of the order list provider's
 * stream (observeAll) that the company's list holds.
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
                        if (allowed.contains(item)) {
                            kept.add(item);
                        }
                    }
                    return kept;
                });
            }
        }
    }
}
