/*
 * Pairs a region-info response with a point and answers equality on those two values only. EMPTY
 * holds null for both. The mutable cache fields and regions are left out of equals, hashCode and
 * toString, so filling them never changes how instances compare.
 */
package app.region;

import app.messages.RegionInfoResponse;

import java.util.Objects;

import java.util.List;
import java.util.Set;

import app.message.MessageBuilder;

import app.payment3.Point2;

import app.util4.GeoMath;

public final class RegionInfoContainer {
    public final static RegionInfoContainer EMPTY = new RegionInfoContainer(null, null);
    /**
     * These caches start empty and are assigned later; being outside equals and hashCode, they can
     * change without affecting map keys.
     */
    public Boolean cachedFlag = null;
    public Set cachedSet = null;
    public final Point2 point;
    public final RegionInfoResponse regionInfoResponse;
    public List regions;

    public RegionInfoContainer(RegionInfoResponse response, Point2 latLng) {
        this.point = latLng;
        this.regionInfoResponse = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RegionInfoContainer.class != obj.getClass()) {
            return false;
        }
        RegionInfoContainer regionInfoContainer = (RegionInfoContainer) obj;
        // Instances are equal only when GeoMath.latLngEqual accepts the two points and the
        // responses are equal under Objects.equals.
        return !GeoMath.latLngEqual(this.point, regionInfoContainer.point) || !Objects.equals(this.regionInfoResponse, regionInfoContainer.regionInfoResponse) ? false : true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.point, this.regionInfoResponse);
    }

    @Override
    public final String toString() {
        return MessageBuilder.concat("RegionInfoContainer{point=", String.valueOf(this.point), ", regionInfoResponse=", String.valueOf(this.regionInfoResponse), "}");
    }
}
