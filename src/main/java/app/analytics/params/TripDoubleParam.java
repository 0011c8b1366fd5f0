/*
 * Puts one double on an analytics event, as a tip value for kind 0 or as a star rating for any
 * other kind.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.function.Consumer;

public final class TripDoubleParam implements Consumer {
    public final int kind;
    public final double value;

    public TripDoubleParam(int kind, double value) {
        this.kind = kind;
        this.value = value;
    }

    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        double d = this.value;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        // Only kind 0 selects the tip key; kind 1, 2 or any other value records the star rating.
        switch (i) {
            case 0:
                event.putNumber("trip_tips_value", d);
                return;
            default:
                event.putNumber("trip_rate_stars", d);
                return;
        }
    }
}
