package app.presenter.state;

import app.payment3.Money;

/**
 * A Money value with an index and display text.
 */
public final class PointInfoWithText {
    public final int index;
    public final String text;
    public final Money point;

    public PointInfoWithText(Money point, int index, String text) {
        this.point = point;
        this.index = index;
        this.text = text;
    }
}
