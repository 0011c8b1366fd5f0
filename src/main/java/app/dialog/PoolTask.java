package app.dialog;

import app.doh.DohUrlWithWeight;
import app.ipranges.IpGeneratorEntry;

/**
 * The fetch task of a weighted DNS-over-HTTPS URL whose label has known IP ranges.
 */
public final class PoolTask implements Fetchable {
    /** The MiscHelper that keeps the URL's server mappings. */
    public final Object owner;
    public final DohUrlWithWeight url;
    public final IpGeneratorEntry ranges;

    public PoolTask(Object owner, DohUrlWithWeight url, IpGeneratorEntry ranges) {
        this.owner = owner;
        this.url = url;
        this.ranges = ranges;
    }

    @Override
    public final Object getConfig() {
        return url;
    }
}
