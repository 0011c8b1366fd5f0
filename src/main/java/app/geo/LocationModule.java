package app.geo;

import app.api.ApiClient;
import app.injection.AppComponent;
import app.location2.LocationCache;
import app.location3.LocationRepository;
import app.server.SdkConfig;
import app.subjects.OptionsHolder;
import app.sync.ConfigHolder;
import app.sync.SubjectFactory;
import app.trips.Session;

import com.google.android.gms.internal.measurement.R1_2;

/**
 * The location module of a graph: the LocationRepository over the session's location API (region
 * lookups through the session) and a cache of recent spots, built once.
 */
public final class LocationModule {
    public final AppComponent component;
    public LocationRepository repository;

    public LocationModule(AppComponent component) {
        this.component = component;
    }

    public final LocationRepository locationRepository() {
        if (this.repository == null) {
            Session session = this.component.sessionProcessor().dispatcher;
            ConfigHolder clock = new ConfigHolder(new OptionsHolder(session.handlers));
            this.repository = new LocationRepository(new ApiClient(session), new SubjectFactory(null),
                    new LocationCache(SdkConfig.instance, clock));
        }
        return this.repository;
    }

    /** The location helper the waypoint screen asks a spot's region through (R1_2 over the repository). */
    public final R1_2 availabilityClient() {
        return new R1_2(locationRepository(), this);
    }
}
