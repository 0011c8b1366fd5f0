package app.checkout;

/**
 * A dialog that waits for the user's choice: its id, and the dialog while one is shown (null while
 * no view shows it).
 */
public final class PendingDialog {
    public final String id;
    public Object dialog;

    public PendingDialog(String id, Object dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
