package app.presenter.state;

/**
 * States of the service details screen, in the order its view (CheckoutPresenter) switches on.
 */
public enum ServiceState {
    SET_MEASURE,
    SHOW_SERVICE_INFO,
    SHOW_PAYMENT_INFO,
    SHOW_ESTIMATION_COST,
    SHOW_TARIFFS,
    SHOW_SERVICE_IMAGE
}
