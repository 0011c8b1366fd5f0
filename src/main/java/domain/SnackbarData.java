package domain;

/**
 * What a wallet notice says: the text to show; a notice posted without one shows the screen's own
 * text.
 */
public final class SnackbarData {
    public final String message;

    public SnackbarData(String message) {
        this.message = message;
    }
}
