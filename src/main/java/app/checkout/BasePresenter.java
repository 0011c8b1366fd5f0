/*
 * Base presenter that the contact, country code and help presenters in this package extend. Its
 * constructor points the model's screen presenter back at this object and makes the processor its
 * owner. Received screen events are cast and handed to the overridable handleInteraction, and
 * dialog buttons are routed through the model. onDialogAction handles the custom server dialog: it
 * turns the entered address into a URL, sets it as the server list, restarts a running session
 * against it, and saves it in settings.
 */
package app.checkout;

import app.notify.ViewContext;
import app.dispatch.TaggedDispatcher;
import app.observers.ActionScreen;
import app.observers.ButtonModel;
import app.observers.ResultView;
import app.observers.ScreenView;
import app.observers.TransitionNavigator;
import app.server.ServerRegistry;
import app.server.ServerUrl;
import app.session3.LocationProcessor;
import actions.ClearAction;
import app.util.StringUtils;
import app.util.Dispatcher;

public abstract class BasePresenter extends Navigator implements ActionScreen
{
    public BasePresenter(final ViewContext viewContext) {
        super(viewContext);
        this.contactSourceProvider.get();
        // Tagged callback that lets the screen presenter call back into this presenter when it
        // needs to redraw.
        this.model.screenPresenter.needsDisplayCallback = new TaggedDispatcher(this, 21);
        // onDialogAction casts owner to LocationProcessor to reach its sessionManager and
        // settingsStore, so the processor must be of that type.
        this.model.screenPresenter.owner = this.processor;
    }

    @Override
    public void onEventReceived(final ScreenView screenEvent) {
        // Any ScreenView passed here must be a TransitionNavigator, or the cast throws
        // ClassCastException.
        this.handleInteraction((TransitionNavigator)screenEvent);
    }

    @Override
    public final void onEventHandled(final ScreenView screenEvent) {
        final TransitionNavigator transitionNavigator = (TransitionNavigator)screenEvent;
    }

    /**
     * Empty hook; subclasses override it to react to screen interactions.
     */
    public void handleInteraction(final TransitionNavigator transitionNavigator) {
    }

    @Override
    public final void handleDialogAction(final ButtonModel buttonModel) {
        this.model.dispatchDialogAction(buttonModel);
    }

    /**
     * Dialog ids are compared with s.equals, so s must be non-null. The server branch only runs
     * for the custom server dialog with a null button model, and any other id falls through
     * without effect.
     */
    public void onDialogAction(final String s, final ButtonModel buttonModel, final ResultView resultView) {
        final CompositeStep screenPresenter = this.model.screenPresenter;
        if (!s.equals("input_custom_server_dialog")) {
            if (s.equals("choose_debug_options_dialog")) {
                throw null;
            }
        } else if (buttonModel == null) {
            final String serverUrl;
            // a bare IPv4 address gets http://, anything else without a scheme gets https://
            if (((String) screenPresenter.serverAddress).matches("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$")) {
                serverUrl = StringUtils.concat("http://", (String) screenPresenter.serverAddress);
            } else if (((String) screenPresenter.serverAddress).matches("^(https?):\\/\\/(-\\.)?([^\\s\\/?\\.#-]+\\.?)+(\\/[^\\s]*)?$")) {
                serverUrl = (String) screenPresenter.serverAddress;
            } else {
                serverUrl = StringUtils.concat("https://", (String) screenPresenter.serverAddress);
            }
            // The registry is updated before the session restart, so the ClearAction posted below
            // is built from a registry that already holds the new URL.
            ServerRegistry.getInstance().setServers(ServerUrl.fromArray(new String[] { serverUrl }));
            final Dispatcher sessionManager = ((LocationProcessor) screenPresenter.owner).sessionManager;
            // A session that is not running is left alone; the new URL is still saved below.
            if (sessionManager.running) {
                sessionManager.stop();
                sessionManager.post(new ClearAction(ServerRegistry.getInstance(), 7));
            }
            ((LocationProcessor) screenPresenter.owner).settingsStore.putString("key_custom_server_urls", serverUrl);
        }
    }
}
