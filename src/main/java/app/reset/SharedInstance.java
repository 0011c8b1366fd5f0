/*
 * Enum with a single constant, so exactly one value of this type exists.
 */
package app.reset;

public enum SharedInstance {
    INSTANCE;

    SharedInstance() {}
}
