package app.constants.impl;

/**
 * The version of the client's constant sets.
 */
public final class ConstantsVersion {
    public static final int value = 1;

    private ConstantsVersion() {
    }
}
