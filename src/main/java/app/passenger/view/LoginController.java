package app.passenger.view;

/**
 * The kind of a stop as the trip details screen's stop rows read it (TripActionsBinder; StopType
 * is it): its ordinal picks the row's text, 0 the pickup, 1 a stop on the way, 2 the final stop.
 */
public interface LoginController {
    int ordinal();
}
