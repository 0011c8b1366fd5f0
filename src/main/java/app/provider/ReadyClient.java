/*
 * Empty marker interface. ClientCallback stores a ready instance as the captcha listener.
 */
package app.provider;

public interface ReadyClient {
}
