package tripselection;

import java.util.function.Function;

/**
 * Gives the payload of a trip list click; kind 26 hands on the clicked row (its section and
 * position), which TripListPresenter looks the trip up by.
 */
public final class TripMapper implements Function {
    public final int kind;

    public TripMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object click) {
        switch (this.kind) {
            case 26:
                return click;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
