package ui.contract;

import app.common.OptionalHolder;

/**
 * A widget that can be reset and can show an amount dialog.
 */
public interface ControlView extends WidgetControl{
    void reset();
    void showDialog(OptionalHolder amount);
}
