package wallet;

import app.geo.LocationModule;
import app.injection.AppComponent;

import com.google.android.gms.internal.measurement.R1_2;

import datasource.DataSource;

/** The map screens' part of the app graph: the location helper and the map's data source. */
public final class MapsComponent {
    public final AppComponent component;
    public final DataSource dataSource = new DataSource();

    public MapsComponent(AppComponent component) {
        this.component = component;
    }

    /** The location helper the main page looks a spot up through (R1_2 over the LocationRepository, PassengerMapper). */
    public R1_2 measurementClient() {
        return ((LocationModule) this.component.locationModule).availabilityClient();
    }

    public DataSource dataSource() {
        return this.dataSource;
    }
}
