package home;

import app.booking2.MenuPresenter;
import app.checkout.Navigator;
import app.notify.ViewContext;
import app.observers.ScreenView;
import app.ride.RideSession;

/**
 * Hands the session's routing to the order screen while it is started: controller() is what the
 * location processor attaches on start (the screen itself), release() lets go of it on stop unless
 * another screen has taken it meanwhile. While started, the screen's side menu (MenuPresenter) is
 * shown on the screen's page, on each view the page has.
 */
public final class ScreenHelper {
    public final ViewContext context;
    public final OrderScreen screen;
    /** The side menu of the started screen, else null. */
    public MenuPresenter menu;

    public ScreenHelper(ViewContext context, OrderScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    public Navigator controller() {
        Object page = this.screen.model.viewHolder.view;
        if (this.menu == null && page != null) {
            MenuPresenter menu = this.menu = new MenuPresenter(this.context, this.screen);
            menu.start();
            menu.sendEvent((ScreenView) page);
            // The menu follows the page's view: each new one (a recreated activity's) is bound to it too.
            this.screen.disposables.add(this.screen.events.subscribe(view -> menu.sendEvent((ScreenView) view)));
        }
        return this.screen;
    }

    public void release() {
        RideSession session = this.screen.processor.dispatcher.messageFilter;
        if (session.navigator == this.screen) {
            session.navigator = null;
        }
        if (this.menu != null) {
            this.menu.sendEvent((ScreenView) null);
            this.menu.destroy();
            this.menu = null;
        }
    }
}
