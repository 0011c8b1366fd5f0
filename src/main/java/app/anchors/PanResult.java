/*
 * Three outcomes of a card read: no card, no PAN, PAN found.
 */
package app.anchors;

public enum PanResult {
    NO_CARD,
    NO_PAN,
    PAN
}
