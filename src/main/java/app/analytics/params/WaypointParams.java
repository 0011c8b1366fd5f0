/*
 * Describes a waypoint row on an analytics event: its raw waypoint index, its stop type, its
 * one-based position in the shown list and the list's size.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.HashMap;
import java.util.function.Consumer;

import app.stops.StopKind;

public final class WaypointParams implements Consumer {
    public final int index;
    public final int listIndex;
    public final int listSize;
    public final StopKind type;

    public WaypointParams(int index, StopKind type, int listIndex, int listSize) {
        this.index = index;
        this.type = type;
        this.listIndex = listIndex;
        this.listSize = listSize;
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        AnalyticsEvent event = (AnalyticsEvent) obj;
        // The waypoint index is sent unshifted, unlike the list position below.
        event.numericProps.put("waypoint_index", (double) this.index);
        event.putObject(this.type, "waypoint_type");
        // Position 0 in a list of 3 is sent as index_in_list 1.0 with list_size 3.0.
        int i = this.listIndex + 1;
        HashMap hashMap = event.numericProps;
        hashMap.put("index_in_list", (double) i);
        hashMap.put("list_size", (double) this.listSize);
    }
}
