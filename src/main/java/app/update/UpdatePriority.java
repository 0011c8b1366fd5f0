/*
 * Two update priorities; REQUIRED comes before RECOMMENDED by ordinal.
 */
package app.update;

public enum UpdatePriority {
    REQUIRED, RECOMMENDED
}
