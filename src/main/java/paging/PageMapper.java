package paging;

import java.util.function.Function;

/**
 * Gives the payload of a "show more" click; kind 20 is the trip list's, which carries nothing
 * (TripListPresenter loads the page before its cursor).
 */
public final class PageMapper implements Function {
    public final int kind;

    public PageMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object click) {
        switch (this.kind) {
            case 20:
                return null;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
