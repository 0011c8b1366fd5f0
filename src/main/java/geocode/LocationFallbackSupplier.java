package geocode;

import app.messages.RegionInfoResponse;
import app.payment3.Location2;
import app.util4.CollectionUtils;

import com.google.android.gms.internal.measurement.R1_2;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;

/**
 * The lookup used when nothing nearby is cached, chosen by kind. Kind 0: the spot's region from the
 * server through the location helper (R1_2.l), as its company services.
 */
public final class LocationFallbackSupplier implements Supplier {
    public final R1_2 helper;
    public final Location2 location;
    public final int kind;

    public LocationFallbackSupplier(R1_2 helper, Location2 location, int kind) {
        this.helper = helper;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final SingleSource get() {
        switch (this.kind) {
            case 0:
                return this.helper.l(this.location)
                        .map(response -> new ArrayList(CollectionUtils.nullToEmpty(((RegionInfoResponse) response).companyServiceInfos)));
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
