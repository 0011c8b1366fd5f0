/*
 * Holds eleven shared DataKey constants, built from the consecutive ints 10 through 20. The class
 * is abstract and carries only these static fields, and each field is named after the int it
 * wraps.
 */
package messaging.store;

import analytics.DataKey;

public abstract class RequestCodes {
    public static final DataKey CODE_10 = new DataKey(10);
    public static final DataKey CODE_11 = new DataKey(11);
    public static final DataKey CODE_12 = new DataKey(12);
    public static final DataKey CODE_13 = new DataKey(13);
    public static final DataKey CODE_14 = new DataKey(14);
    public static final DataKey CODE_15 = new DataKey(15);
    public static final DataKey CODE_16 = new DataKey(16);
    public static final DataKey CODE_17 = new DataKey(17);
    public static final DataKey CODE_18 = new DataKey(18);
    public static final DataKey CODE_19 = new DataKey(19);
    public static final DataKey CODE_20 = new DataKey(20);
}
