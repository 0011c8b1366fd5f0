/*
 * Records on an analytics event whether an item is selected, together with its position in
 * one-based form.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.function.Consumer;

public final class SelectedParam implements Consumer {
    public final int index;
    public final boolean selected;

    public SelectedParam(boolean selected, int index) {
        this.selected = selected;
        this.index = index;
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        AnalyticsEvent event = (AnalyticsEvent) obj;
        event.putObject(this.selected, "selected");
        // The position is shifted to one-based, so index 0 is sent under the index key as 1.0.
        int i = this.index + 1;
        event.numericProps.put("index", (double) i);
    }
}
