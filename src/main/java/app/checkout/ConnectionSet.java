package app.checkout;

import app.observers.ButtonModel;
import app.observers.ResultView;

/**
 * Receives the option chosen in a screen's pending dialog.
 */
public interface ConnectionSet {
    void onDialogActionChosen(String tag, ButtonModel action, ResultView dialog);
}
