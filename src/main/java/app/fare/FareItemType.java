/*
 * Row kinds for the fare list; InfoItem and HeaderItem return them as diff payloads.
 */
package app.fare;

public enum FareItemType {
    HEADER,
    EXPANDABLE_INFO,
    INFO,
    NESTED_INFO;

}
