/*
 * Two constants, left and right, with no behaviour of their own.
 */
package ui.contract;

public enum Side {
    LEFT,
    RIGHT
}
