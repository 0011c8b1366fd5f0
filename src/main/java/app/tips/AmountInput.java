package app.tips;

import app.passenger.ui2.ValueExtractor;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The default tip screen's amount as a screen binds it by hand (ShareSettingsPresenter): in this
 * version the amount is picked from the tips list, so a value change is a picked tip's value.
 */
public final class AmountInput {
    public final TipsPresenter screen;

    public AmountInput(TipsPresenter screen) {
        this.screen = screen;
    }

    /** Hands each picked tip's value (a Double) to the callback; read once the list is built. */
    public final void setOnValueChanged(Consumer callback) {
        screen.tipsList.itemClicks.map(new ValueExtractor(27)::apply).subscribe(callback);
    }
}
