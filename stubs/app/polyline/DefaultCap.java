// Stand-in for Play services Maps' plain caps (ButtCap, SquareCap, RoundCap; play-services-maps internals, copied here as app.polyline): a cap given by its type alone, 0 being the butt cap a polyline starts with.
package app.polyline;

public final class DefaultCap extends Cap {

    public DefaultCap(int type) {
        super(type);
    }
}
