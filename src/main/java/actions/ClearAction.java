package actions;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/**
 * One stream step bound to a target, chosen by {@link #kind}.
 */
public final class ClearAction implements Function, BiFunction {
    public final Object target;
    public final int kind;

    public ClearAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 26:
            case 27:
                // The target is the mapper itself; this step hands each value to it.
                return ((java.util.function.Function) target).apply(obj);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
