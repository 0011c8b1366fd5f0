package app.passenger.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets one of four peek-height flags and then recomputes the height: the driver info (0), tips
 * (1), add-card (2) and destination (3) containers set the calculator's disabled, read-only,
 * highlighted and expanded flags, in that order (the tips and destination flags together show
 * the divider between them).
 */
public final class FlagSetter extends Lambda implements Function1 {
    public final int switching_field;
    public final TripSheetHolder owner;

    public FlagSetter(TripSheetHolder tripSheetHolder, int i) {
        super(1);
        this.switching_field = i;
        this.owner = tripSheetHolder;
    }

    @Override
    public final Object invoke(Object flag) {
        switch (this.switching_field) {
            case 0:
                // The argument must be a non-null Boolean, or unboxing fails.
                this.owner.getPeekHeightHelper().setDisabled(((Boolean) flag).booleanValue());
                this.owner.updatePeekHeight();
                return Unit.INSTANCE;
            case 1:
                this.owner.getPeekHeightHelper().setReadOnly(((Boolean) flag).booleanValue());
                this.owner.updatePeekHeight();
                return Unit.INSTANCE;
            case 2:
                this.owner.getPeekHeightHelper().setHighlighted(((Boolean) flag).booleanValue());
                this.owner.updatePeekHeight();
                return Unit.INSTANCE;
            default:
                this.owner.getPeekHeightHelper().setExpanded(((Boolean) flag).booleanValue());
                this.owner.updatePeekHeight();
                return Unit.INSTANCE;
        }
    }
}
