/*
 * Two view commands: SHOW_PREORDER_INFO and SHOW_BOOK_NOW, with no attached behaviour.
 */
package app.presenter.state;

public enum PreorderState {
    SHOW_PREORDER_INFO,
    SHOW_BOOK_NOW
}
