package errors;

/**
 * Order creation failed for a tariff reason. Codes: 1 no suitable tariff, 2 no available driver.
 */
public final class TariffException extends Exception {
    public final int code;

    public TariffException(int code, String message) {
        super(message);
        this.code = code;
    }
}
