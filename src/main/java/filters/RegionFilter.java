package filters;

import app.messages.RegionInfoResponse;
import app.payment3.StopPoint;
import app.payment3.WorkingZone;
import app.region.RegionInfoContainer;

import java.util.Set;
import java.util.function.Predicate;

/**
 * The tests the booking screen narrows a region's values by; kind picks the test. Kind 19 keeps a
 * stop point that one of the region's included working zones offers, for a zone among the given
 * ids.
 */
public final class RegionFilter implements Predicate<Object> {
    public final int kind;
    public final RegionInfoContainer container;
    public final Set ids;

    public RegionFilter(int kind, RegionInfoContainer container, Set ids) {
        this.kind = kind;
        this.container = container;
        this.ids = ids;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 19: {
                StopPoint point = (StopPoint) value;
                RegionInfoResponse response = container.regionInfoResponse;
                if (response == null || response.includeRegion == null) {
                    return false;
                }
                for (WorkingZone zone : response.includeRegion) {
                    if (ids.contains(zone.workingZoneId) && zone.stopPoints != null && zone.stopPoints.contains(point)) {
                        return true;
                    }
                }
                return false;
            }
            default:
                throw new IllegalStateException("RegionFilter kind " + kind);
        }
    }
}
