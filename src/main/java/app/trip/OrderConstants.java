/*
 * Abstract holder for a public zero default value and a private class logger.
 */
package app.trip;

import app.logging.Logger;

public abstract class OrderConstants {

    public static final int defaultValue = 0;
    private static final Logger log = Logger.getLogger(OrderConstants.class);
}
