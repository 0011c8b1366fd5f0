/*
 * Four constants, from EXIT to TIME_CHANGED, in fixed ordinal order.
 */
package app.screen3;

public enum BookEvent {
    EXIT,
    BOOK,
    BOOK_NOW,
    TIME_CHANGED
}
