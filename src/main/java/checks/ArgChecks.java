package checks;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for readable output.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /**
     * Rounds the value half-up to two decimal places, so a printed duration stays short.
     */
    public static BigDecimal check(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
