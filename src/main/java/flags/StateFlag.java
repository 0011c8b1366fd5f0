package flags;

import app.state2.StateProvider;
import app.state2.StateQuery;

/**
 * A flag's setting: 0 not set, 1 on, 2 off. As a field's print state (StateQuery): every setting
 * prints the field; only "on" prints it when it is null.
 */
public final class StateFlag implements StateQuery {
    public final int value;

    public StateFlag(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        switch (value) {
            case 1:
                return "ON";
            case 2:
                return "OFF";
            default:
                return "NONE";
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return value == 1;
    }

    @Override
    public StateProvider getState(int context) {
        return value == 1 ? StateProvider.DEFAULT_MODE : StateProvider.ALTERNATE_MODE;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
