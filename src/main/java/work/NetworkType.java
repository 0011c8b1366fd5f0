package work;

/**
 * Network condition that a background job needs.
 */
public enum NetworkType {
    CONNECTED
}
