package app.booking2;

import app.presenter.state.RatingMessage;
import app.presenter.state.TimerMessage;

import java.util.function.BiFunction;

/**
 * The state messages a screen sends to its view. Kind 14 (TripCompleteScreen) builds the trip
 * rating screen's RatingMessage (payment status, then rating), which ScreenDelegate kind 8
 * renders; kind 13 (PreorderScreen) the booking-time screen's TimerMessage, which kind 7 renders.
 */
public final class ScreenViewFactory implements BiFunction {
    public final int kind;

    public ScreenViewFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object kind, Object value) {
        return this.kind == 13 ? new TimerMessage((Enum) kind, value) : new RatingMessage((Enum) kind, value);
    }
}
