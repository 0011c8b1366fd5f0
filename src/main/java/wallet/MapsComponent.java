package wallet;

import app.helper.AppServices;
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

    /** The session's measurement client (AppServices.measurement()). */
    public R1_2 measurementClient() {
        return ((AppServices) this.component.sessionProcessor().dispatcher.eventScheduler).measurement();
    }

    public DataSource dataSource() {
        return this.dataSource;
    }
}
