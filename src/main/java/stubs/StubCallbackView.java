/*
 * Drops posted runnables unrun; setValue keeps nothing, only casting its argument to String.
 */
package stubs;

import ui.contract.TaskView;

public final class StubCallbackView extends StubBase implements TaskView {
    @Override
    public final void post(Runnable runnable) {
    }

    @Override
    public final void setValue(Object obj) {
        String str = (String) obj;
    }
}
