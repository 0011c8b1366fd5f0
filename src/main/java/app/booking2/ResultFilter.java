package app.booking2;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * A filter on a launched screen's result, chosen by {@link #kind}.
 */
public final class ResultFilter implements Predicate {
    public final int kind;

    public ResultFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 10:
                // Only a go-ahead from the profile deletion screen goes on to the confirm dialog.
                return (Boolean) obj;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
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
