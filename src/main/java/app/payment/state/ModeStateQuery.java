/*
 * Answers StateQuery from a fixed mode number alone, with no stored state besides that number.
 * Mode 0 and mode 1 give opposite active, visible and state answers. Any other mode matches mode 0
 * on state, but is neither active nor visible.
 */
package app.payment.state;

import app.state2.StateProvider;

import app.state2.StateQuery;

public final class ModeStateQuery implements StateQuery {

    public final int mode;

    public ModeStateQuery(int mode) {
        this.mode = mode;
    }

    @Override public final boolean isActive() {
        // Only mode 0 is active; mode 1 and every other value report false.
        switch (mode) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return false;
        }
    }
    @Override public final boolean isVisible() {
        // Only mode 1 is visible, so modes 0 and 2 both report false.
        switch (mode) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }
    @Override public final StateProvider getState(int index) {
        // The index argument is ignored. Mode 1 maps to DEFAULT_MODE, while mode 0 and any other
        // mode, such as 2, map to ALTERNATE_MODE.
        switch (mode) {
            case 0:
                return StateProvider.ALTERNATE_MODE;
            case 1:
                return StateProvider.DEFAULT_MODE;
            default:
                return StateProvider.ALTERNATE_MODE;
        }
    }
    @Override public final boolean isLoading() {
        // Every mode reports not loading.
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

}
