package app.errors;

/**
 * A verification error sent with SHOW_VERIFICATION_ERROR by the phone and channel steps: the code
 * names which error text the screen shows.
 */
public final class ErrorMessage extends errors.ApiError implements app.routes.RouteSpec {
    public ErrorMessage(int code) {
        super(code, null);
    }

    @Override
    public int errorCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorMessage && ((ErrorMessage) other).code == this.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ErrorMessage{code=" + code + '}';
    }
}
