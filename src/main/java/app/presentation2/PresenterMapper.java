package app.presentation2;

import io.reactivex.rxjava3.core.Maybe;

import java.util.function.Function;

/**
 * Maps a present value to the source the next step takes, chosen by kind. Kind 7: the selected
 * wallet's id is handed on as it is (the wallet screen's transaction history).
 */
public final class PresenterMapper implements Function {
    public final int kind;

    public PresenterMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 7:
                return Maybe.just(value);
            default:
                throw new IllegalArgumentException("Unknown mapper kind " + this.kind);
        }
    }
}
