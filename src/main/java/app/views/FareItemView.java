package app.views;

import app.fare.FareView;

/**
 * A fare row's views: the price and the fare label.
 */
public final class FareItemView implements FareView {
    public final RowField price;
    public final RowField fare;

    public FareItemView(RowField price, RowField fare) {
        this.price = price;
        this.fare = fare;
    }
}
