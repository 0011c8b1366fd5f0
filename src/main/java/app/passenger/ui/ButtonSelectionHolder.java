/*
 * WidgetControl over a button that maps setVisible onto the button's selected state and ignores
 * enable and hint calls entirely.
 */
package app.passenger.ui;

import ui.contract.WidgetControl;

import android.widget.Button;

public final class ButtonSelectionHolder implements WidgetControl {
    public final Button button;

    public ButtonSelectionHolder(Button button) {
        this.button = button;
    }

    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final void setVisible(boolean z) {
        this.button.setSelected(z);
    }

    @Override
    public final void showHint(String str) {
    }
}
