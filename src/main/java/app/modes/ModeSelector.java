package app.modes;

import java.util.List;
import java.util.Random;

/**
 * Reports one of its modes; each call to current() draws again, uniformly, so a caller that
 * asks once per pick may use a different mode for each pick.
 */
public final class ModeSelector {
    public final List modes;
    public final Random random = new Random();

    public ModeSelector(List modes) {
        this.modes = modes;
    }

    public final Object current() {
        return this.modes.get(this.random.nextInt(this.modes.size()));
    }
}
