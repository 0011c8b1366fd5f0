package errors;

/**
 * A verification error sent with SHOW_VERIFICATION_ERROR: the code names which error text the
 * screen shows.
 */
public final class ErrorInfo extends errors.ApiError implements address.AddressInput {
    public ErrorInfo(int code) {
        super(code, null);
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorInfo && ((ErrorInfo) other).code == this.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + '}';
    }
}
