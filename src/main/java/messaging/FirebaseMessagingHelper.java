/*
 * BaseScreen subclass that adds nothing and only passes the registry to the superclass.
 */
package messaging;

import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

public final class FirebaseMessagingHelper extends BaseScreen
{
    public FirebaseMessagingHelper(ViewListenerRegistry registry)
    {
        super(registry);
    }
}
