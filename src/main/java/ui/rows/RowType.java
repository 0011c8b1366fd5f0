/*
 * Payload tags that HeaderRow and ItemRow return from getPayload to tell their row kinds apart.
 */
package ui.rows;

public enum RowType {
    HEADER,
    ITEM
}
