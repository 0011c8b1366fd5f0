/*
 * Result callback for screens that also handle a dialog button press.
 */
package app.observers;

public interface ActionScreen extends ResultCallback {
    void handleDialogAction(ButtonModel button);
}
