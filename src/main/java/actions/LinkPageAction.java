package actions;

/**
 * What the user does on the link page.
 */
public enum LinkPageAction {
    EXIT
}
