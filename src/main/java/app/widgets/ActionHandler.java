package app.widgets;

import app.screen.ActionText;

/**
 * Handles the action chosen in a dialog; null when the dialog closed without one.
 */
public interface ActionHandler {
    void onAction(ActionText action);
}
