/*
 * A view that only remembers the consumer given to observe. The visibility, enabled and hint calls
 * change nothing here.
 */
package app.auth.views;

import ui.contract.ConsumerView;

import java.util.function.Consumer;

public final class ConsumerHolder implements ConsumerView {
    public Consumer listener;

    @Override
    public final void observe(Consumer listener) {
        this.listener = listener;
    }

    @Override
    public final void setValue(Object value) {
        // The cast makes any non-String value throw ClassCastException, while null passes.
        final String str = (String) value;
    }

    @Override
    public final void setVisible(boolean z) {

    }

    @Override
    public final void setEnabled(boolean z) {

    }

    @Override
    public final void showHint(String hint) {

    }

}
