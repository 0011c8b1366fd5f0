/*
 * Screen presenter built from a listener registry; its two sub-presenter fields start null and are
 * assigned after construction.
 */
package app.push2;

import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class MessagingReceiver extends ScreenPresenter {
    public SubSimplePresenter secondaryHandler;
    public SubSimplePresenter primaryHandler;

    public MessagingReceiver(ViewListenerRegistry registry) {
        super(registry);
    }
}
