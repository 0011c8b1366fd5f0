/*
 * Two stop kinds, each holding an integer in code: PICKUP 1, DROPOFF 2.
 */
package app.payment3;

public enum StopType {
    PICKUP(1),
    DROPOFF(2);
    
    public final int code;

    StopType(int code) {
        this.code = code;
    }
}
