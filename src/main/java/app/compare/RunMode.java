/*
 * Two run modes: demo and production.
 */
package app.compare;

public enum RunMode {
    DEMO_MODE_ENABLED,
    PROD_MODE_ENABLED,
}
