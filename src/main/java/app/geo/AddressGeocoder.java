package app.geo;

import app.details.DetailItem;
import app.instrument.AddressFormatter;
import app.logging.Logger;
import app.route.RoutePoint;
import app.trip.MiscHelper;
import app.util4.CombinedLabel;

/**
 * The screens' address geocoder: turns addresses into labels through its address formatter (the
 * kind-0 MiscHelper) and logs what it can't label.
 */
public final class AddressGeocoder {
    public final MiscHelper formatter;
    public final Logger logger;

    public AddressGeocoder(MiscHelper formatter) {
        this.formatter = formatter;
        this.logger = Logger.forClass(AddressGeocoder.class);
    }

    /** A route point's label as the title and subtitle of its row. */
    public final DetailItem describe(RoutePoint point) {
        CombinedLabel label = new AddressFormatter(this).formatRequestAddress(point);
        return new DetailItem(label.primary, label.secondary);
    }

    /** What the order screen follows of this geocoder: updates tells that its labels may have changed. */
    public final State state = new State();

    /** The geocoder's change signal. */
    public static final class State {
        public final io.reactivex.rxjava3.subjects.PublishSubject<Object> updates =
            io.reactivex.rxjava3.subjects.PublishSubject.create();
    }
}
