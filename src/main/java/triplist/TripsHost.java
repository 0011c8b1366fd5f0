package triplist;

import presenter.ViewListener;

/**
 * View contract of the passenger's trips screen.
 */
public interface TripsHost extends ViewListener {
}
