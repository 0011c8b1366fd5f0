package tips;

/**
 * Changes an order's tip through the holder it is built with (the holder's value is the order
 * API the tip request goes to).
 */
public final class TipUpdater {
    public final Object holder;

    public TipUpdater(Object holder) {
        this.holder = holder;
    }
}
