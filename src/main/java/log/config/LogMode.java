/*
 * Implements StateProvider from one int mode where only 0 differs: mode 0 yields STATE_ON and the
 * and-nulls name, any other value the off state and without-nulls name.
 */
package log.config;

import app.state2.StateProvider;
import app.state2.StateQuery;

public final class LogMode implements StateProvider {
    public final int mode;

    public LogMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isReady() {
        // Both branches return false, so readiness is false for every mode.
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public StateQuery getState(int id) {
        // The id argument is ignored; for example, mode 3 gives STATE_OFF for any id.
        switch (mode) {
            case 0:
                return StateQuery.STATE_ON;
            default:
                return StateQuery.STATE_OFF;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "LOG_EVERYTHING_AND_NULLS";
            default:
                return "LOG_EVERYTHING_WITHOUT_NULLS";
        }
    }
}
