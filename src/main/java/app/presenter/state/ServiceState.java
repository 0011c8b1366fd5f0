package app.presenter.state;

/**
 * States of the service details screen.
 */
public enum ServiceState {
    SHOW_ESTIMATION_COST,
    SHOW_SERVICE_IMAGE,
    SET_MEASURE,
    SHOW_PAYMENT_INFO,
    SHOW_SERVICE_INFO,
    SHOW_TARIFFS
}
