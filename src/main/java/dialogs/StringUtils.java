package dialogs;

import app.action.RequestAction;
import app.eta.DialogPresenter;
import app.request.SimpleRequest;

import java.util.ArrayList;

/**
 * Shows the card form's information dialogs (the info and help texts of the payment screen).
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Shows a dialog with the title, the message and one button: action is the request's listener,
     * so its value reaches the screen when the button is chosen. No other buttons are added.
     */
    public static void showInfoDialog(String title, String message, RequestAction action, DialogPresenter host) {
        host.showRequest(new SimpleRequest(title, new ArrayList(), action, message));
    }
}
