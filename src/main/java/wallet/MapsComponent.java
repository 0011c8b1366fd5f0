package wallet;

import app.injection.AppComponent;

import com.google.android.gms.internal.measurement.R1_2;

import datasource.DataSource;

/** The map screens' part of the app graph: the session's measurement client and the map's data source. */
public final class MapsComponent {
    public final AppComponent component;
    public final DataSource dataSource = new DataSource();

    public MapsComponent(AppComponent component) {
        this.component = component;
    }

    /** The location helper the main page looks a spot's stored places and region up through (R1_2 over the LocationRepository). */
    public R1_2 measurementClient() {
        return ((app.geo.LocationModule) this.component.locationModule).availabilityClient();
    }

    public DataSource dataSource() {
        return this.dataSource;
    }
}
