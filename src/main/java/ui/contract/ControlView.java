/*
 * A widget control that resets and shows a dialog for an OptionalHolder.
 */
package ui.contract;

import app.compat2.OptionalHolder;

public interface ControlView extends WidgetControl{
    void reset();
    void showDialog(OptionalHolder amount);
}
