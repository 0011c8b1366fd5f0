package app.locationapi;

import app.messages.RegionInfoRequest;

import io.reactivex.rxjava3.core.Single;

/**
 * The location API: the region (its companies and tariffs) of a spot, as the server answers a
 * RegionInfoRequest.
 */
public interface ServiceProvider {
    Single lookupRegion(RegionInfoRequest request);
}
