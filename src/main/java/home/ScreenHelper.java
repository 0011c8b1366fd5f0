package home;

import app.checkout.Navigator;
import app.notify.ViewContext;
import app.ride.RideSession;

/**
 * Hands the session's routing to the order screen while it is started: controller() is what the
 * location processor attaches on start (the screen itself), release() lets go of it on stop unless
 * another screen has taken it meanwhile.
 */
public final class ScreenHelper {
    public final ViewContext context;
    public final OrderScreen screen;

    public ScreenHelper(ViewContext context, OrderScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    public Navigator controller() {
        return this.screen;
    }

    public void release() {
        RideSession session = this.screen.processor.dispatcher.messageFilter;
        if (session.navigator == this.screen) {
            session.navigator = null;
        }
    }
}
