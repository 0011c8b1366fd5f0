package eta;

import java.util.Objects;

/**
 * A pickup time as the order stream carries it: the time in epoch millis (0 for "as soon as
 * possible"), the width of its slot or the time zone's offset in millis, and the time zone's id,
 * which also labels the slot. first, second and third read the same three values in that order.
 */
public final class EtaInput {
    public final Long timeMillis;
    public final Long rangeMillis;
    public final String zoneId;

    public final Long first;
    public final Long second;
    public final String third;
    public final String label;

    public EtaInput(Long timeMillis, Long rangeMillis, String zoneId) {
        this.timeMillis = timeMillis;
        this.rangeMillis = rangeMillis;
        this.zoneId = zoneId;
        this.first = timeMillis;
        this.second = rangeMillis;
        this.third = zoneId;
        this.label = zoneId;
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
