/*
 * Builds one of about twenty presenters, chosen by kind, each time get is called, all from the
 * host's view context. Many branches attach an event factory built from a numeric code, a slide
 * direction, or both, after construction. The default branch also loads the notification settings
 * from the presenter's own component and applies the theme mode before returning. Several kinds
 * build identical screens: 6 and 11, 15 and 17, and 16 and 18.
 */
package app.factory;

import app.booking2.AddressPresenter;
import app.booking2.BookingPresenter;
import app.booking2.PlacesPresenter;
import app.booking2.ItemsPresenter;
import app.booking2.PairCombiner2;
import app.booking2.PaymentPresenter;
import app.booking2.ScreenVariant;
import app.booking2.ShareSettingsPresenter;
import app.booking2.TripDetailsPresenter;
import app.booking2.TripListPresenter;
import app.checkout.HelpPresenter;
import app.checkout.Navigator;
import app.compare.ArgsCombiner;
import app.list.ListPresenter;
import app.observers.TransitionType;
import app.presentation.ActionBinder;
import app.provider.NotificationSettings;
import checks.Checks;
import wallet.topup.ActionEventFactory;
import wallet.topup.ThemeSettingsPresenter;
import app.wallet.topup.WalletHistoryPresenter;

import java.util.function.Supplier;

/**
 * Creates the screen selected by {@code kind} on demand.
 */
public final class RouteFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;

    public RouteFactory(final CheckoutInteractor host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object get() {
        // Branches without an explicit direction leave the presenter's constructor default in
        // place; kinds 0, 1, 2, 3, 4, 7, 14, 15 and 17 are such branches.
        switch (kind) {
            case 0: {
                // Kinds 0 and 9 both give a booking screen but pass different integers and event
                // factories, and only kind 9 slides left to right.
                final Navigator navigator = new BookingPresenter(host.viewContext, 2);
                navigator.eventFactory = new PairCombiner2(1);
                return navigator;
            }
            case 1: {
                final Navigator navigator = new ItemsPresenter(host.viewContext, 0);
                navigator.eventFactory = new ActionEventFactory(28);
                return navigator;
            }
            case 2:
                // The address screen opens with a null address.
                return new AddressPresenter(host.viewContext, null);
            case 3:
                return new TripListPresenter(host.viewContext);
            case 4:
                return new ItemsPresenter(host.viewContext, 1);
            case 5: {
                final Navigator navigator = new HelpPresenter(host.viewContext);
                navigator.eventFactory = new ActionBinder(26);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 6: {
                // Kinds 6 and 11 give the same variant, 1, sliding right to left; kind 12 uses
                // variant 0 sliding the other way.
                final Navigator navigator = new ScreenVariant(host.viewContext, 1);
                navigator.direction = TransitionType.RIGHT_TO_LEFT;
                return navigator;
            }
            case 7:
                return new ListPresenter(host.viewContext);
            case 8: {
                final Navigator navigator = new PlacesPresenter(host.viewContext);
                navigator.eventFactory = new PairCombiner2(10);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 9: {
                final Navigator navigator = new BookingPresenter(host.viewContext, 0);
                navigator.eventFactory = new ActionEventFactory(25);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 10: {
                // Kind 10 passes true as the flag and slides left to right, while kinds 16 and 18
                // pass false and slide TO_BOTTOM.
                final Navigator navigator = new PaymentPresenter(host.viewContext, true, null, null);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 11: {
                final Navigator navigator = new ScreenVariant(host.viewContext, 1);
                navigator.direction = TransitionType.RIGHT_TO_LEFT;
                return navigator;
            }
            case 12: {
                final Navigator navigator = new ScreenVariant(host.viewContext, 0);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 13: {
                final Navigator navigator = new ShareSettingsPresenter(host.viewContext, 0);
                navigator.eventFactory = new ActionEventFactory(29);
                navigator.direction = TransitionType.LEFT_TO_RIGHT;
                return navigator;
            }
            case 14: {
                final Navigator navigator = new ShareSettingsPresenter(host.viewContext, 1);
                navigator.eventFactory = new PairCombiner2(8);
                return navigator;
            }
            case 15:
                return new TripDetailsPresenter(host.viewContext);
            case 16: {
                final Navigator navigator = new PaymentPresenter(host.viewContext, false, null, null);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 17:
                return new TripDetailsPresenter(host.viewContext);
            case 18: {
                final Navigator navigator = new PaymentPresenter(host.viewContext, false, null, null);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 19: {
                final Navigator navigator = new WalletHistoryPresenter(host.viewContext);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                // Every kind above 19, and every negative kind, reaches this theme settings
                // branch.
                final ThemeSettingsPresenter presenter = new ThemeSettingsPresenter(host.viewContext);
                // The settings are taken from the presenter's own component and set before the first refresh.
                final NotificationSettings settings = (NotificationSettings)
                        presenter.session().component.settingsProvider.get();
                Checks.checkNotNull(settings);
                presenter.settingsStore = settings;
                presenter.eventFactory = new ArgsCombiner(26);
                // The stored dark-mode value is copied in before showThemeOptions runs, so the
                // options are shown against the saved mode.
                presenter.themeMode = settings.getDarkMode();
                presenter.showThemeOptions();
                return presenter;
            }
        }
    }
}
