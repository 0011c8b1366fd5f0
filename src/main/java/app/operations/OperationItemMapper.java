package app.operations;

import app.coupons.CouponDetails;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.passenger.ui2.ServiceNoteItem;
import app.presenter.state.TripActionType;
import app.util4.KeyValueEntry;

import java.util.function.Function;

/**
 * Turns one of the trip's operations into its list row (kind 2, the trip screen's operations
 * list): an action alone, or an action with its value (the trip presenter's KeyValueEntry rows).
 */
public final class OperationItemMapper implements Function {
    public final CouponDetails texts;
    public final NumberFormatter numberFormatter;
    public final MeasureFormatter measureFormatter;
    public final int kind;

    public OperationItemMapper(CouponDetails texts, NumberFormatter numberFormatter, MeasureFormatter measureFormatter, int kind) {
        this.texts = texts;
        this.numberFormatter = numberFormatter;
        this.measureFormatter = measureFormatter;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        if (item instanceof TripActionType) {
            return new ServiceNoteItem((TripActionType) item, null, this.texts, this.numberFormatter, this.measureFormatter);
        }
        KeyValueEntry operation = (KeyValueEntry) item;
        return new ServiceNoteItem((TripActionType) operation.key, operation.value, this.texts, this.numberFormatter, this.measureFormatter);
    }
}
