package demo;

import io.reactivex.rxjava3.functions.Action;
import java.util.concurrent.CancellationException;

/**
 * One scheduled showing of a list's swipe demo. State 1: waiting to be shown; 2: cancelled by a
 * newer request; 3: shown. Running it marks a waiting demo shown; a cancelled one fails, so the
 * demo isn't shown for it.
 */
public final class HintAction implements Action {
    public int state;

    @Override
    public void run() {
        if (state != 1) {
            throw new CancellationException("swipe demo cancelled");
        }
        state = 3;
    }
}
