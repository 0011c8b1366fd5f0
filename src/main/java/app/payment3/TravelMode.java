/*
 * Seven travel modes, each holding an int value from 1 to 7 that fromValue maps back to its
 * constant.
 */
package app.payment3;

public enum TravelMode {
    DRIVING(1),
    BICYCLING(2),
    FLYING(3),
    SAILING(4),
    WALKING(5),
    TRANSIT(6),
    DIRECT(7);
    
    /**
     * This is the number fromValue accepts for each constant.
     */
    public final int value;
    
    /**
     * Any number outside 1 to 7, including 0, returns null, so callers must check the result
     * before using it.
     */
    public static TravelMode fromValue(final int i) {
        switch (i) {
            default: {
                return null;
            }
            case 7: {
                return TravelMode.DIRECT;
            }
            case 6: {
                return TravelMode.TRANSIT;
            }
            case 5: {
                return TravelMode.WALKING;
            }
            case 4: {
                return TravelMode.SAILING;
            }
            case 3: {
                return TravelMode.FLYING;
            }
            case 2: {
                return TravelMode.BICYCLING;
            }
            case 1: {
                return TravelMode.DRIVING;
            }
        }
    }
    
    private TravelMode(final int value) {
        this.value = value;
    }
}
