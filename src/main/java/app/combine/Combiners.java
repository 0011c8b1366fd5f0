package app.combine;

import app.ui.events.VerificationAction;
import app.ui.events.VerificationEvent;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.Optional;

/**
 * Combines a click with the latest value of another input; kind 15 turns a confirm click on the
 * code verification screen into a code check carrying the code typed last.
 */
public final class Combiners implements BiFunction {
    public final int kind;

    public Combiners(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object click, Object latest) {
        switch (this.kind) {
            case 15:
                // The code input emits its text as an Optional, empty while nothing is typed.
                return new VerificationEvent(VerificationAction.CHECK_VERIFICATION_CODE, ((Optional) latest).orElse(null));
            case 17:
                // The map's latest mode event with the latest zoom level asked for.
                return new android.util.Pair<>(click, latest);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
