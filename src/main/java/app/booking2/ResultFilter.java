package app.booking2;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Keeps the outcomes the profile screen goes on with, picked by kind: 10 passes a confirmed
 * profile deletion.
 */
public final class ResultFilter implements Predicate {
    public final int kind;

    public ResultFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 10:
                return Boolean.TRUE.equals(obj);
            default:
                throw new IllegalArgumentException("Unknown filter " + this.kind);
        }
    }
}
