/*
 * Contract for switching a component's behaviour on or off with a boolean.
 */
package app.loading;

public interface Toggle {
    void setEnabled(boolean v);
}
