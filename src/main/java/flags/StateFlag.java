package flags;

/**
 * A flag's setting: 0 not set, 1 on, 2 off.
 */
public final class StateFlag {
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
}
