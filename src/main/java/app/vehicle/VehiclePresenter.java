package app.vehicle;

import app.messages.VehicleType;
import app.wiring.ServiceDependencies;

import presenter.BasePresenter;

/**
 * A presenter that shows the vehicle type of the order's chosen service class; the order screen
 * that holds it hands it each newly chosen type (OrderScreen.setOrderData).
 */
public abstract class VehiclePresenter extends BasePresenter {
    public VehicleType vehicleType;

    public VehiclePresenter(ServiceDependencies dependencies) {
        super(dependencies);
    }
}
