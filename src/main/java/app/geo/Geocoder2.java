package app.geo;

import app.logging.Logger3;
import app.trip.MiscHelper;

/**
 * The screens' address geocoder: turns addresses into labels through its address formatter (the
 * kind-0 MiscHelper) and logs what it can't label.
 */
public final class Geocoder2 {
    public final MiscHelper formatter;
    public final Logger3 logger;

    public Geocoder2(MiscHelper formatter) {
        this.formatter = formatter;
        this.logger = Logger3.forClass(Geocoder2.class);
    }
}
