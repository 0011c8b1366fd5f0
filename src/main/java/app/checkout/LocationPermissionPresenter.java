package app.checkout;

import app.notify.ViewContext;
import app.observers.ScreenView;
import app.screen.ScreenFeature;
import app.wiring.ServiceDependencies;

/**
 * The sign-up step's wait for a location (WaitLocationForSignUpStep): when its view comes, it runs
 * its action, which starts location tracking or asks for the location permission (ScheduledAction
 * kind 6). It is shown on the sign-in status page (SignInStatusActivity, CallbackConsumer kind
 * 25), whose presenter here only shows dialogs; the step closes it once a location has come.
 */
public final class LocationPermissionPresenter extends Navigator {
    public final Runnable action;

    public LocationPermissionPresenter(ViewContext context, Runnable action) {
        super(context);
        this.action = action;
    }

    @Override
    public presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        return new ScreenFeature(dependencies, 3);
    }

    @Override
    public void onEventReceived(ScreenView view) {
        this.action.run();
    }
}
