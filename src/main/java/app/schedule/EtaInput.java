package app.schedule;

import java.util.Objects;

/**
 * A pickup time to check: the time in milliseconds (0 for now), the range it may move within,
 * and the time zone it is given in.
 */
public final class EtaInput {
    public final Long timeMillis;
    public final Long rangeMillis;
    public final String zoneId;

    public EtaInput(Long timeMillis, Long rangeMillis, String zoneId) {
        this.timeMillis = timeMillis;
        this.rangeMillis = rangeMillis;
        this.zoneId = zoneId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtaInput)) {
            return false;
        }
        EtaInput that = (EtaInput) other;
        return Objects.equals(timeMillis, that.timeMillis) && Objects.equals(rangeMillis, that.rangeMillis)
                && Objects.equals(zoneId, that.zoneId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeMillis, rangeMillis, zoneId);
    }

    @Override
    public String toString() {
        return "EtaInput(timeMillis=" + timeMillis + ", rangeMillis=" + rangeMillis + ", zoneId=" + zoneId + ")";
    }
}
