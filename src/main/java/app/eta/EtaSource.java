package app.eta;

import app.payment3.User;

/**
 * The arrival estimate of an order's driver; tells which driver it is for.
 */
public interface EtaSource {
    User driver();
}
