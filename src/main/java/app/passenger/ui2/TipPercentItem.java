/*
 * Maps a tip value to TipsItemData and marks it selected when it equals the percent given at
 * construction.
 */
package app.passenger.ui2;


import java.util.function.Function;

public final class TipPercentItem implements Function {
    public final double percent;

    public TipPercentItem(double percent) {
        this.percent = percent;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object obj) {
        Double d = (Double) obj;
        // Exact double equality: with percent 0.1, an input of 0.1 is selected and 0.2 is not; a
        // null input throws on unboxing.
        return new TipsItemData(d.doubleValue(), d.doubleValue() == this.percent);
    }
}
