package app.cache2;

import analytics.DataKey;

/**
 * Holds eight shared DataKey constants, built once in the static initializer from the consecutive
 * numbers 22 through 29.
 */
public abstract class Presets
{
    public static final DataKey presetA;
    public static final DataKey presetB;
    public static final DataKey presetC;
    public static final DataKey presetD;
    public static final DataKey presetE;
    public static final DataKey presetF;
    public static final DataKey presetG;
    public static final DataKey presetH;

    static {
        // Numbers follow declaration order, so presetA gets 22 and presetH gets 29.
        presetA = new DataKey(22);
        presetB = new DataKey(23);
        presetC = new DataKey(24);
        presetD = new DataKey(25);
        presetE = new DataKey(26);
        presetF = new DataKey(27);
        presetG = new DataKey(28);
        presetH = new DataKey(29);
    }
}
