package app.items;

import app.coupons.CouponDetails;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.screen.ScreenState;
import app.stops.StopLabels;

/**
 * What the wallet selection screen draws from: the screen state and its payload, with the stop
 * labels, texts and formatters of the session.
 */
public final class WalletSelectionModel {
    public final ScreenState state;
    public final Object payload;
    public final StopLabels stopLabels;
    public final CouponDetails texts;
    public final NumberFormatter numberFormatter;
    public final MeasureFormatter measureFormatter;

    public WalletSelectionModel(ScreenState state, Object payload, StopLabels stopLabels, CouponDetails texts,
            NumberFormatter numberFormatter, MeasureFormatter measureFormatter) {
        this.state = state;
        this.payload = payload;
        this.stopLabels = stopLabels;
        this.texts = texts;
        this.numberFormatter = numberFormatter;
        this.measureFormatter = measureFormatter;
    }
}
