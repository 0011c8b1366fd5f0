package work.constraints;

/**
 * Immutable snapshot of four network flags with value equality over all four, so equal snapshots
 * compare and hash alike.
 */
public final class NetworkState {

    public final boolean connected;

    public final boolean validated;

    public final boolean metered;

    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NetworkState) {
                NetworkState other = (NetworkState) o;
                if (this.connected == other.connected && this.validated == other.validated && this.metered == other.metered && this.notRoaming == other.notRoaming) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Computes ((c*31 + v)*31 + m)*31 + n with each flag as 0 or 1; the if-branches only keep
        // the values at 0 or 1.
        int result = this.connected ? 1 : 0;
        byte last = 1;
        if (result != 0) {
            result = 1;
        }

        result *= 31;
        int value = this.validated ? 1 : 0;
        if (value != 0) {
            value = 1;
        }

        result = (result + value) * 31;
        value = this.metered ? 1 : 0;
        if (value != 0) {
            value = 1;
        }

        result = (result + value) * 31;
        // last starts at 1 and drops to 0 only when notRoaming is false. All flags true give
        // ((1*31+1)*31+1)*31+1 = 30784, and all flags false give 0.
        value = this.notRoaming ? 1 : 0;
        if (value == 0) {
            last = (byte) value;
        }

        return result + last;
    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.connected + ", isValidated=" + this.validated + ", isMetered=" + this.metered + ", isNotRoaming=" + this.notRoaming + ')';
    }
}
