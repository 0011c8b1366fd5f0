package app.callables;

import app.cache.OrderCache;
import app.orderactions.OrderActions;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/**
 * Store steps: kind 4 saves an updated order into the order cache, kind 18 adds a created
 * order's record to the creator's records.
 */
public final class ActionLambdas implements Action {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActionLambdas(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((OrderCache) target).save((OrderActions) value);
                return;
            case 18: {
                List records = (List) target;
                synchronized (records) {
                    records.add(value);
                }
                return;
            }
            default:
                throw new IllegalStateException("ActionLambdas kind " + kind);
        }
    }
}
