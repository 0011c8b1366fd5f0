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
