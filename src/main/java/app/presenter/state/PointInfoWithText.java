package app.presenter.state;

import app.payment3.Money;

/**
 * A Money value with an index and display text.
 */
public final class PointInfoWithText {
    public final int index;
    public final String text;
    public final Money point;
    /** The index again, under the name the trip screen reads the payment error's status by. */
    public final int status;
    /** The text again, under the name the trip screen reads the payment error's message by. */
    public final String message;
    /** The point again, under the name the trip screen reads the payment error's amount by. */
    public final Money amount;

    public PointInfoWithText(Money point, int index, String text) {
        this.point = point;
        this.index = index;
        this.text = text;
        this.status = index;
        this.message = text;
        this.amount = point;
    }
}
