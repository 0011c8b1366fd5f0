/*
 * Carries push collaborators (token store, two request holders, settings, message handler,
 * location state and channel) as public mutable fields; the constructor sets none of them and only
 * hands the dispatcher to the base controller.
 */
package app.passenger.mapping;

import app.controller.BaseController;

import app.push.Channel;
import app.push.Dispatcher;
import app.push.LocationState;
import app.push.MessageHandler;
import app.push.RequestHolder;
import app.push.SettingsHolder;
import app.push.TokenStore;

public final class PushNotificationController extends BaseController {
    public TokenStore tokenStore;
    public RequestHolder primaryRequest;
    public RequestHolder secondaryRequest;
    public SettingsHolder settings;
    public MessageHandler messageHandler;
    public LocationState locationState;
    public Channel channel;

    public PushNotificationController(final Dispatcher dispatcher) {
        super(dispatcher);
    }
}
