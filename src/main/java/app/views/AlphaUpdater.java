package app.views;

import android.animation.ValueAnimator;

/**
 * Sets an order history row's content alpha from its fade's current value (kind 1).
 */
public final class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final OrderHistoryItemView view;
    public final int kind;

    public AlphaUpdater(OrderHistoryItemView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.content.setAlpha((Float) animation.getAnimatedValue());
    }
}
