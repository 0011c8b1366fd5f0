/*
 * TLS negotiation modes a ServerUrl carries; new instances start with DEFAULT.
 */
package app.server;

public enum TlsMode {
    DEFAULT,
    ALL_SUPPORTED,
    ALL_SUPPORTED_SAFE_OR_SUPPORTED,
    ALL_SUPPORTED_SAFE_OR_DEFAULT,
    STRICT_V13
}
