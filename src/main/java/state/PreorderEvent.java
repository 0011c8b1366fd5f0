package state;

/**
 * Events of the preorder screen.
 */
public enum PreorderEvent {
    SHOW_PREORDER_INFO
}
