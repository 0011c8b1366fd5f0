/*
 * Payload tags that region rows and headers return from getPayload.
 */
package app.feed;

public enum ListItemType {
    ITEM,
    HEADER
}
