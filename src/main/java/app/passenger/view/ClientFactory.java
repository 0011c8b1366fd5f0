package app.passenger.view;

import sectionlist.ChangeSink;

/**
 * The row view a stop of the trip details screen is bound into (TripActionsBinder; ContainerHolder
 * rows such as LazyViewHolder2 are).
 */
public interface ClientFactory extends ChangeSink {
}
