package app.passenger.view;

import presenter.BasePresenter;

/**
 * The trip's state as its action row reads it (TripActionsBinder): whether the order may be
 * cancelled or a problem reported, the trip screen's presenter (its ride session gives the texts
 * and date formats) and the converter of an action's time for display.
 */
public final class DriverStatus {
    public boolean canCancel;
    public boolean canReport;
    public BasePresenter pickupField;
    public Converter converter;

    /** Converts an action's time before it is formatted. */
    public interface Converter {
        long convert(long time);
    }
}
