/*
 * Holds one order history row's views for its binder, each set once in the constructor; the text
 * and button parts are RowFields, while content, fadeAnimator and animatedField serve the row's
 * fade.
 */
package app.views;

import android.animation.ValueAnimator;
import android.view.View;

import app.history.OrderHistoryView;

/**
 * An order history row's views; content is the row body that fades.
 */
public final class OrderHistoryItemView implements OrderHistoryView {
    public final RowField price;
    public final RowField date;
    public final RowField pickup;
    public final RowField destination;
    public final RowField button;
    /**
     * AlphaUpdater casts each animated value to Float and sets it as this view's alpha, so any
     * animator driving it must yield float values.
     */
    public final View content;
    public final ValueAnimator fadeAnimator;
    public final AnimatedField animatedField;

    public OrderHistoryItemView(RowField price, RowField date, RowField pickup, RowField destination, RowField button,
            View content, ValueAnimator fadeAnimator, AnimatedField animatedField) {
        this.price = price;
        this.date = date;
        this.pickup = pickup;
        this.destination = destination;
        this.button = button;
        this.content = content;
        this.fadeAnimator = fadeAnimator;
        this.animatedField = animatedField;
    }
}
