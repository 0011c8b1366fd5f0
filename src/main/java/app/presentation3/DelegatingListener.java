/*
 * Adapts an ActionScreen to OptionSelectedListener, forwarding each chosen option unchanged to its
 * handleDialogAction.
 */
package app.presentation3;

import app.observers.ActionScreen;
import app.observers.ButtonModel;

public final class DelegatingListener implements OptionSelectedListener {
    public final ActionScreen delegate;

    public DelegatingListener(final ActionScreen actionScreen) {
        this.delegate = actionScreen;
    }

    @Override
    public final void onSelected(final ButtonModel option) {
        delegate.handleDialogAction(option);
    }
}
