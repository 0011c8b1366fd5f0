package details;

import java.util.function.BiFunction;

import app.event.EnumEvent;
import app.event.ExitMode;

/**
 * The view event factories of the detail screens (10 the image view, 13 the transaction
 * details): their only view event is leaving, which their flows take as an EnumEvent carrying
 * ExitMode.EXIT.
 */
public final class DetailsEventMapper implements BiFunction {
    public final int kind;

    public DetailsEventMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object event, Object value) {
        return new EnumEvent((Enum) event, ExitMode.EXIT);
    }
}
