/*
 * Two map providers, each holding a fixed integer value: 0 or 1.
 */
package app.payment3;

public enum MapProvider {
    FOURSQUARE(0),
    GOOGLE(1)
    ;

    public final int value;

    MapProvider(int value) {
        this.value = value;
    }
}
