package app.checkout;

import app.profile.SettingsPresenter;
import app.screen.ScreenFeature;
import app.wiring.ServiceDependencies;

import javax.inject.Provider;

/**
 * The presenters the sign-in screens build their flows from (app.screen.ScreenSupplier reads
 * them), each a new presenter over the screen's dependencies: the country code picker's is the
 * phone code search (SettingsPresenter mode 1), the user info screen's the profile editing
 * (mode 0), the sign-up screen's the auth screen (ScreenFeature beyond its modes 0 to 5), the
 * sign-in code screen's the code entry (AccountPresenter, on the services' clock), the app update /
 * sign-in status screen's the operations page (mode 2, as ServiceFactory kind 13 builds it).
 */
public final class ScreenPresenters {
    public final Provider checkoutProvider;
    public final Provider countryCodeProvider;
    public final Provider userInfoProvider;
    public final Provider signupProvider;
    public final Provider verificationProvider;

    public ScreenPresenters(ServiceDependencies dependencies, app.session3.LocationProcessor services) {
        this.countryCodeProvider = () -> new SettingsPresenter(dependencies, new app.feed.EventHub(dependencies.scheduler));
        this.userInfoProvider = () -> new SettingsPresenter(dependencies, 0);
        this.checkoutProvider = () -> new SettingsPresenter(dependencies, 2);
        this.signupProvider = () -> new ScreenFeature(dependencies, 6);
        this.verificationProvider = () -> {
            app.account.flow.AccountPresenter presenter = new app.account.flow.AccountPresenter(dependencies);
            // The retry countdown ticks on the app's clock and main handler.
            presenter.clock = services.storage;
            presenter.handler = services.getAnalyticsTracker();
            return presenter;
        };
    }
}
