/*
 * Tariff calculation modes, each with a wire value; Tariff reads values 1 to 3 back.
 */
package app.messages;

public enum CalculationMode {

    DISABLED(1),

    AUTO(2),

    AUTO_FIXED_COST(3),
    ;
    public final int value;

    CalculationMode(int value) {
        this.value = value;
    }}
