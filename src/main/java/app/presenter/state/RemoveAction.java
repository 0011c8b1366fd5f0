package app.presenter.state;

/**
 * What the navigator button does with a stop, read by ordinal: 0 carries the primary action text,
 * 1 the secondary one, and 2 hides the button.
 */
public enum RemoveAction {
    DELETE,
    SKIP,
    NONE
}
