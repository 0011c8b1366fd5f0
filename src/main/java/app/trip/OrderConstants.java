package app.trip;

import app.logging.Logger3;

public abstract class OrderConstants {

    public static final int defaultValue = 0;
    private static final Logger3 log = Logger3.getLogger(OrderConstants.class);
}
