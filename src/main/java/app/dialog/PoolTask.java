package app.dialog;

import app.doh.DohUrlWithWeight;
import app.ipranges.IpGeneratorEntry;
import app.trip.MiscHelper;

/**
 * The fetch task of a weighted DNS-over-HTTPS URL whose label has known IP ranges.
 */
public final class PoolTask implements Fetchable {
    public final MiscHelper owner;
    public final DohUrlWithWeight url;
    public final IpGeneratorEntry ranges;

    public PoolTask(MiscHelper owner, DohUrlWithWeight url, IpGeneratorEntry ranges) {
        this.owner = owner;
        this.url = url;
        this.ranges = ranges;
    }

    @Override
    public final Object getConfig() {
        return url;
    }
}
