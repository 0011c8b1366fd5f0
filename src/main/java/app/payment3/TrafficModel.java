/*
 * Three traffic assumptions, each holding a fixed int value from 0 to 2.
 */
package app.payment3;

public enum TrafficModel {
    BEST_GUESS(0),
    PESSIMISTIC(1),
    OPTIMISTIC(2);
    
    public final int value;
    
    TrafficModel(int value) {
        this.value = value;
    }
}
