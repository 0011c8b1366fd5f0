/*
 * Widget control whose enable, visibility and hint calls all do nothing and are final.
 */
package stubs;

import ui.contract.WidgetControl;

public class StubWidget implements WidgetControl {
    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final void setVisible(boolean z) {
    }

    @Override
    public final void showHint(String str) {
    }
}
