package app.payment2;

/**
 * How a trip cost estimate is to be read. The codes start at 0; readers map the codes.
 */
public enum EstimateType {
    MINIMUM(0),
    ESTIMATED(1),
    FIXED_ESTIMATED(2);

    public final int code;

    EstimateType(int code) {
        this.code = code;
    }
}
