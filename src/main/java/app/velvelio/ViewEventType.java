/*
 * Three view event kinds: a click, a selection and a text change.
 */
package app.velvelio;

public enum ViewEventType {
    CLICK,
    SELECTED,
    TEXT_CHANGED,
}
