/*
 * Turns each remaining-time value from a countdown into screen updates on a CheckoutPresenter.
 * Mode 0 writes whole seconds and a per-mille progress value to the payment view. Any other mode
 * writes a fractional progress and an "expires in" message with minutes and seconds to the code
 * screen. CheckoutPresenter.handleEvent creates it with the same duration it gives the timer.
 */
package app.messaging;

import java.util.function.Consumer;

import app.codes.CodeScreenState;
import app.payment.screen.BaseFeature;
import app.format.DurationFormatter;
import app.format.NumberFormatter;

/**
 * Receives the remaining time of a countdown and updates the screen:
 * mode 0 drives the payment view, any other mode drives the code screen.
 */
public final class TickConsumer implements CountdownListener
{
    /**
     * Total countdown length in milliseconds, and every tick divides by it. The division is in
     * float, so a value of 0 gives Infinity or NaN instead of throwing.
     */
    public final long intervalMillis;
    public final BaseFeature presenter;
    public final int mode;
    
    public TickConsumer(final BaseFeature presenter, final long intervalMillis, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.intervalMillis = intervalMillis;
    }
    
    @Override
    public void accept(final Long millis) {
        switch (this.mode) {
            case 0: {
                final CheckoutPresenter paymentCodePresenter = (CheckoutPresenter)this.presenter;
                // Adds one second before the integer division, so 4500 ms shows 5, 999 ms shows 1
                // and 0 ms still shows 1. The progress bar gets millis divided by intervalMillis,
                // scaled to 0..1000; for example, 30000 of 60000 gives 500.
                final long seconds = (millis + 1000L) / 1000L;
                ((PaymentViewState)paymentCodePresenter.interactor).countdownText.setValue(String.valueOf(seconds));
                ((PaymentViewState)paymentCodePresenter.interactor).progressBar.setValue((int)((float)millis / this.intervalMillis * 1000.0f));
                return;
            }
            default: {
                final CheckoutPresenter copyCodePresenter = (CheckoutPresenter)this.presenter;
                final long lng = millis;
                // Fraction of the countdown left, e.g. 15000 of 60000 gives 0.25.
                final float progress = lng / (float)this.intervalMillis;
                ((CodeScreenState)copyCodePresenter.interactor).codeStore.setValue(progress);
                final DurationFormatter formatter = copyCodePresenter.getLocalizer();
                // Negative remaining time gets a leading en dash and uses the absolute value for
                // the digits, so -5000 ms becomes –0:05.
                final boolean negative = millis < 0L;
                final long abs = Math.abs(lng);
                final StringBuilder text = new StringBuilder();
                if (negative) {
                    text.append("\u2013");
                }
                // Minutes are not capped. For example, 65000 ms gives 1 minute and 5 seconds,
                // shown as 1:05 after padding, and 3600000 ms shows 60:00.
                final long minutes = abs / 60000L;
                final long seconds = abs % 60000L / 1000L;
                final NumberFormatter numberFormatter = formatter.numberFormatter;
                text.append(numberFormatter.formatLong(minutes));
                text.append(":");
                // pad single-digit seconds with a leading zero
                if (seconds < 10L) {
                    text.append(numberFormatter.formatLong(0L));
                }
                text.append(numberFormatter.formatLong(seconds));
                ((CodeScreenState)copyCodePresenter.interactor).actionState.setValue(copyCodePresenter.localization().expiresIn(text.toString()));
                return;
            }
        }
    }
}
