package app.widgets;

import app.observers.ButtonModel;

/**
 * Handles the action chosen in a dialog; null when the dialog closed without one.
 */
public interface ActionHandler {
    void onAction(ButtonModel action);
}
