package work.constraints;

/**
 * Constraint state that carries an int reason; equality and hashing use only that reason, and
 * toString prints it.
 */
public final class ConstraintsNotMet extends AvailabilityClientFactory {

    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConstraintsNotMet) {
                ConstraintsNotMet other = (ConstraintsNotMet) o;
                if (this.reason == other.reason) {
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
        // The reason itself is the hash, so equal reasons give equal hashes as equals requires;
        // reason 7 hashes to 7.
        return this.reason;
    }

    @Override
    public final String toString() {
        return "ConstraintsNotMet(reason=" + this.reason + ')';
    }
}
