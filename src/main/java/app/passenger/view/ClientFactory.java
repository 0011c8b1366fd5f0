package app.passenger.view;

import sectionlist.ChangeSink;

/**
 * The row view a trip action is bound into (TripActionsBinder; TripTotalViewHolder is one).
 */
public interface ClientFactory extends ChangeSink {
}
