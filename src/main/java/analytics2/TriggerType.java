/*
 * Names the three trigger kinds as enum constants: TIMER, CLICK and INSTANTLY.
 */
package analytics2;

public enum TriggerType {

    TIMER, CLICK, INSTANTLY
}
