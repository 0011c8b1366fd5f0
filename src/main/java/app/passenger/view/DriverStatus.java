package app.passenger.view;

import app.checkout.BaseSingleFlow;
import app.wiring.ServiceDependencies;

import presenter.BasePresenter;

/**
 * The trip details screen as its action row reads it (TripActionsBinder; OrderDetailPresenter is
 * one): whether the order may be cancelled or a problem reported, the presenter whose ride session
 * gives the row's texts and date formats, and the converter of an action's (server) time to the
 * device's clock before it is formatted.
 */
public abstract class DriverStatus extends BaseSingleFlow {
    public boolean canCancel;
    public boolean canReport;
    public BasePresenter pickupField;
    public Converter converter;

    public DriverStatus(ServiceDependencies dependencies) {
        super(dependencies);
    }

    /** Converts an action's time before it is formatted. */
    public interface Converter {
        long convert(long time);
    }
}
