/*
 * TaskView that records state instead of driving a view: post stores the runnable in onClick,
 * setEnabled stores the flag, and the other calls do nothing.
 */
package app.widget;

import ui.contract.TaskView;

public final class ActionBinding implements TaskView {
    public Runnable onClick;
    public boolean enabled;

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void post(Runnable runnable) {
        this.onClick = runnable;
    }

    @Override
    public void setValue(Object value) {
    }

    @Override
    public void showHint(String hint) {
    }
}
