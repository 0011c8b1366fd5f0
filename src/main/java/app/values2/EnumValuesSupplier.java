/*
 * Shared no-argument function returning EmulatorStatus.values(), which gives a new array of the
 * enum constants on each invoke.
 */
package app.values2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnumValuesSupplier extends Lambda implements Function0 {
    public static final EnumValuesSupplier INSTANCE = new EnumValuesSupplier(0);

    @Override
    public final Object invoke() {
        return EmulatorStatus.values();
    }

    public EnumValuesSupplier(int i) {
        super(i);
    }
}
