/*
 * Builds a new lookup table on each get call, chosen by kind. Kind 6 maps each CipherSuite
 * constant's value to that constant.
 */
package lookup;

import cipher.CipherSuite;

import java.util.HashMap;
import java.util.function.Supplier;

/** Builds lookup tables on first use; kind 6: the TLS cipher suites by id. */
public final class LookupFactory implements Supplier<Object> {
    public final int kind;

    public LookupFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 6: {
                HashMap<Object, Object> byId = new HashMap<>();
                for (CipherSuite suite : CipherSuite.values()) {
                    // If two suites share a value, only the later one in declaration order stays
                    // in the map.
                    byId.put(suite.value, suite);
                }
                return byId;
            }
            default:
                throw new IllegalArgumentException("LookupFactory kind " + kind);
        }
    }
}
