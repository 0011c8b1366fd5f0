/*
 * Writes one numeric property, derived from an integer, to an analytics event; the kind code given
 * at construction picks both the property name and how the integer is offset.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.function.Consumer;

public final class IndexParam implements Consumer {
    public final int index;
    public final int kind;

    public IndexParam(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        int index = this.index;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        switch (kind) {
            case 0:
                // The index is shifted to one-based, so index 0 is reported as 1.0.
                event.numericProps.put("destination_index", (double) (index + 1));
                return;
            case 1:
                event.numericProps.put("order_dropoff_index", (double) (index + 1));
                return;
            case 2:
                // Subtracts one rather than adding it, so an index of 3 is reported as a count of
                // 2.0.
                event.numericProps.put("order_dropoff_count", (double) (index - 1));
                return;
            default:
                // Kind 3, and any other unlisted kind, reports the raw integer unchanged.
                event.numericProps.put("request_attempt", (double) index);
                return;
        }
    }
}
