/*
 * Empty marker interface that declares no members at all.
 */
package app.marker2;

public interface HealthCheck {
}
