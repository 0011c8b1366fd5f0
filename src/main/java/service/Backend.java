package service;

/**
 * The server connection phone verification runs against.
 */
public final class Backend {
}
