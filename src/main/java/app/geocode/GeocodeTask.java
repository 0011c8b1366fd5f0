package app.geocode;

import com.google.android.gms.internal.measurement.R1_2;

import app.payment3.Location2;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * The region lookup of one spot, built only when subscribed: the location helper asks its
 * LocationRepository (R1_2.l). kind says which caller built it.
 */
public final class GeocodeTask implements Supplier<SingleSource<Object>> {
    public final R1_2 holder;
    public final Location2 location;
    public final int kind;

    public GeocodeTask(R1_2 holder, Location2 location, int kind) {
        this.holder = holder;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final SingleSource<Object> get() {
        return this.holder.l(this.location);
    }
}
