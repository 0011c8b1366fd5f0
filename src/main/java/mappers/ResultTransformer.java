package mappers;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a launched screen's result, chosen by {@link #kind}.
 */
public final class ResultTransformer implements Function {
    public final int kind;

    public ResultTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 10:
                // The profile deletion screen's result: whether the passenger confirmed.
                return Boolean.TRUE.equals(obj);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
