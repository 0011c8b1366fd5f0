package retry;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;

/**
 * Decides whether a failed request is tried again; kind selects the request (6: the user info
 * screen's emergency phone update, retried with no count limit).
 */
public final class RetryPredicate implements Predicate<Throwable> {
    public final int kind;

    public RetryPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Throwable error) {
        switch (kind) {
            case 6:
                // Only a connection failure is worth another try; an answer of the server would
                // come back the same.
                return error instanceof IOException;
            default:
                return false;
        }
    }
}
