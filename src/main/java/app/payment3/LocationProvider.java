/*
 * Lists where a fix came from, each with the numeric code Location2 writes as field 6; no constant
 * has code 2.
 */
package app.payment3;

public enum LocationProvider {

    GPS(0),
    NETWORK(1),
    UNDEFINED(3),
    ADDRESS(4),
    FUSED(5),
    ;

    public final int code;

    LocationProvider(int code) {
        this.code = code;
    }

}
