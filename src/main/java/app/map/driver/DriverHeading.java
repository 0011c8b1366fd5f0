package app.map.driver;

import keys.KeyProvider;

/**
 * Key of the driver's car marker: the compass direction the car icon faces.
 */
public final class DriverHeading implements KeyProvider {

    /** The car icons by direction; the red car has its own three. */
    public enum Heading {
        NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST,
        RED_EAST, RED_NORTH, RED_NORTHEAST
    }

    public final Heading heading;

    public DriverHeading(Heading heading) {
        this.heading = heading;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DriverHeading && ((DriverHeading) o).heading == heading;
    }

    @Override
    public int hashCode() {
        return heading == null ? 0 : heading.hashCode();
    }
}
