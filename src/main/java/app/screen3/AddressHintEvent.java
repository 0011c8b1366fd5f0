/*
 * Four constants, EXIT first; declaration order fixes each ordinal.
 */
package app.screen3;

public enum AddressHintEvent {
    EXIT,
    ADDRESS_VALUE_CHANGED,
    SELECT_POINT_ON_MAP,
    SELECT_HINT
}
