package app.navigation2;

/**
 * The no-internet bar waiting for a ControllerActivity to show it: its message, the button's
 * title and action, and what runs when the bar leaves (ActivityNavigator.pendingDialog; shown on
 * the next resumed ControllerActivity through showNoInternetSnackbar).
 */
public final class PendingSnackbar {
    public final String message;
    public final String actionLabel;
    public final Runnable action;
    public final Runnable dismissAction;

    public PendingSnackbar(String message, String actionLabel, Runnable action, Runnable dismissAction) {
        this.message = message;
        this.actionLabel = actionLabel;
        this.action = action;
        this.dismissAction = dismissAction;
    }
}
