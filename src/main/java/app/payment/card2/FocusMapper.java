package app.payment.card2;

import java.util.function.Function;

/**
 * Maps a card form field's focus change to the value its action carries: kind 1, the national
 * number field, passes the focus flag (true when the field gained focus) as it is.
 */
public final class FocusMapper implements Function {
    public final int kind;

    public FocusMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object hasFocus) {
        return (Boolean) hasFocus;
    }
}
