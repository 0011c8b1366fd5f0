/*
 * Declares two URL constants: posting a URL and opening it externally.
 */
package app.state3;

public enum UrlAction {
    POST_URL,
    OPEN_URL_EXTERNAL,
}
