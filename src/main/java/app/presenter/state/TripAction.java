package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of the trip screen (app.passenger.ui2.TripPresenter): the action constant and
 * its untyped value.
 */
public final class TripAction extends EnumValuePair {
    public TripAction(Enum kind, Object value) {
        super(kind, value);
    }
}
