/*
 * Defers a region query over a container's response and point until get is called. Kind 0 collects
 * the zone ids that apply to the point. Any other kind checks whether the response contains the
 * point.
 */
package app.region;

import java.util.function.Supplier;

import app.resolve.ZoneUtils;

public final class RegionInfoSupplier implements Supplier {
    public final int kind;
    public final RegionInfoContainer source;

    public RegionInfoSupplier(RegionInfoContainer regionInfoContainer, int kind) {
        this.kind = kind;
        this.source = regionInfoContainer;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ZoneUtils.collectZoneIds(this.source.regionInfoResponse, this.source.point);
            default:
                RegionInfoContainer regionInfoContainer = this.source;
                return ZoneUtils.containsLocation(regionInfoContainer.regionInfoResponse, regionInfoContainer.point);
        }
    }
}
