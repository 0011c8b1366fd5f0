package app.booking2;

import app.callbacks.SwitchCallback;
import app.checkout.ConstructorArgs;
import app.core2.ComponentFactory;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.RouteFactory;
import app.injection.AppComponent;
import app.instrument.AddressFormatter;
import app.items.SwitchSupplier;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.orderview.OrderScreenPresenter;
import app.payment3.Waypoint;
import app.payment3.BrandContact;
import app.presenter.state.ContactsAction;
import app.presenter.state.NotificationType;
import app.screen3.MenuEvent;
import app.screen3.PromoEvent;
import app.screens.ScreenDelegate;
import app.trips.Order;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import checks.Checks;

import java.util.Optional;

import notifications.NotificationItem;

import screens.AppConfig;
import screens.ContactConfig;
import screens.Feature;
import screens.FeatureFlags;
import screens.Features;

import settings.SettingsViewModel;

import preorder.PreorderControllerState;
import state.PreorderAction;
import state.PreorderEvent;
import state.PreorderInfo;

/**
 * The booking screen of the order flows: opened either in a mode (RouteFactory kinds 0 and 9; mode 0
 * the coupons, left by their back button, whose add button opens the promo code screen) or
 * for an order (ProviderFactory kinds 4 and 10), which it keeps and shows as the preorder-created
 * screen (OrderScreenPresenter variant 1, CustomerPreorderCreatedActivity). Mode 2 (the side menu's settings,
 * RouteFactory kind 0) is the settings screen: ScreenDelegate kind 10, the settings rows list of
 * CustomerSettingsActivity, left by its back button: its rows follow the feature switches, the
 * brand's contacts the session holds and a newer version the server reported, and a row's click
 * opens its screen.
 */
public final class BookingPresenter extends OrderScreen {
    /** The mode the screen was opened in (0 or 2); -1 when it was opened for an order. */
    public int mode;
    /** The order the screen was opened for; null when opened in a mode. */
    public final Order order;
    /** The settings rows' source (mode 2): the feature switches and the brand's contacts. */
    public SettingsViewModel settings;
    /** The flows the settings rows (mode 2) and the coupons' add button (mode 0) open their screens with. */
    public CheckoutInteractor flows;
    /** The session's coupons (mode 0), which the coupon list shows. */
    public Object coupons;

    public BookingPresenter(ViewContext viewContext, int mode) {
        // Kept for inject, which the base constructor runs before this one sets the field.
        super(ConstructorArgs.keep(mode, viewContext));
        this.mode = mode;
        this.order = null;
    }

    public BookingPresenter(ViewContext viewContext, Order order) {
        super(ConstructorArgs.keep(-1, viewContext));
        this.mode = -1;
        this.order = order;
    }

    @Override
    public void inject(AppComponent appComponent) {
        mode = ConstructorArgs.take(mode);
        if (mode == -1) {
            // The order's screen is the preorder-created screen: OrderScreenPresenter's preorder variant.
            OrderScreenPresenter preorder = new OrderScreenPresenter(appComponent.serviceDependencies(), 1);
            preorder.addressFormatter = (AddressFormatter) appComponent.addressFormatterProvider.get();
            // Its title and buttons' words: done (EXIT) and add to calendar (the entry titled as the screen).
            PreorderControllerState words = (PreorderControllerState) preorder.screen;
            texts.TextResources texts = new texts.TextResources();
            words.titleText.setValue(texts.preorderCreatedTitle());
            words.doneButton.setText(texts.preorderCreatedDone());
            words.calendarButton.setText(texts.preorderCreatedCalendar());
            presenter = preorder;
            // The preorder screen takes its events as PreorderAction.
            eventFactory = (kind, value) -> new PreorderAction((Enum) kind, value);
            return;
        }
        if (mode == 0) {
            // The coupons screen (RouteFactory kind 9, CustomerCouponsActivity): the coupon list.
            presenter = appComponent.checkoutView();
            coupons = appComponent.couponHolder();
            flows = ((ComponentFactory) appComponent.routerModule).checkoutInteractor();
            Checks.checkNotNull(flows);
            return;
        }
        ServiceDependencies dependencies = appComponent.serviceDependencies();
        Checks.checkNotNull(dependencies);
        ScreenDelegate rows = new ScreenDelegate(dependencies, 10);
        // Its title, as the side menu's row that opens it words it.
        ((app.menu.MenuPresenter) rows.interactor).mapLayer.setValue(rows.strings().getSettingsTitle());
        // Its route button's back arrow, as the profile and promotions screens show theirs (ItemsPresenter).
        ((app.menu.MenuPresenter) rows.interactor).exitButton.setIcon(rows.icons.get("ARROW_LEFT"));
        ((app.menu.MenuPresenter) rows.interactor).exitButton.setDescription(rows.strings().backLabel());
        // Each row shows its icon, title and highlight (ThreeViewHolder) as the screens' rows of icon and lines do.
        ((app.menu.MenuPresenter) rows.interactor).menuList.setItemStyle((item, holder) -> new app.screen.bindings.MultiFunction(rows, 3)
                .bind(new app.items.BaseMultiLinesWithIconsItem(((NotificationItem) item).iconName, ((NotificationItem) item).label, ((NotificationItem) item).extra), holder));
        presenter = rows;
        // The appearance switch is on: the first commit ships the appearance screen and its settings row.
        settings = new SettingsViewModel(new FeatureFlags(new Features(new Feature(true))), () -> new AppConfig(contactConfig(session().accountInfo)));
        flows = ((ComponentFactory) appComponent.routerModule).checkoutInteractor();
        Checks.checkNotNull(flows);
    }

    /** The brand's contacts (the server's initialize answer) as the settings rows read them; none before it. */
    static ContactConfig contactConfig(BrandContact brand) {
        if (brand == null) {
            return new ContactConfig(null, null, null, null, null, null, null, null, null, null, null);
        }
        return new ContactConfig(brand.contactPhone, brand.contactEmail, null, null, brand.customerSupportLink, null,
                brand.facebookUrl, brand.instagramUrl, brand.twitterUrl, null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mode == -1) {
            // What the preorder screen shows of its order: the pickup time, whether it is closed, its
            // pickup and its last stop (none when the route has only the pickup).
            Waypoint last = order.getRoutePoints().size() > 1 ? order.getLastWaypoint() : null;
            sendEvent(PreorderEvent.SHOW_PREORDER_INFO, new PreorderInfo(order.preorderTime(), order.isClosed(), order.pickup(), last));
        }
        if (mode == 0) {
            // The coupons held now, then again on each change.
            subscriptions.add(((app.compat2.OptionalHolder) coupons).changes()
                    .subscribe(list -> sendEvent(app.presenter.state.CouponState.SHOW_COUPONS, new app.presenter.state.OrderPoints((java.util.Collection) list, null, null))));
        }
        if (mode == 2) {
            // The rows are shown at once and again when the server reports a newer version (its link).
            subscriptions.add(session().readySubject.map(Optional::of).toObservable().startWithItem(Optional.empty())
                    .map(new SwitchCallback(settings, 4))
                    .subscribe(rows -> sendEvent(ContactsAction.SHOW_CONTACTS, rows)));
        }
    }

    @Override
    public void onUiEvent(EnumValueBase event) {
        // The settings and coupons screens' back button (MenuEvent.EXIT, PromoEvent.EXIT) and the preorder-created screen's done (CalendarEvent.EXIT) leave them; a picked row opens its screen.
        if (event.kind == MenuEvent.EXIT || event.kind == PromoEvent.EXIT || event.kind == app.screen3.CalendarEvent.EXIT) {
            dismiss();
        } else if (event.kind == PromoEvent.ADD_PROMO) {
            // The coupons screen's add button: the promo code screen, with no code yet (as a promo link opens it with its code).
            subscriptions.add(flows.navigate(this, new SwitchSupplier(10, flows, null), new app.factory.TripScreenRouter(flows, 9)).subscribe());
        } else if (event.kind == MenuEvent.SELECT_MENU_ITEM) {
            switch ((NotificationType) event.value) {
                case SAVED_PLACES:
                    subscriptions.add(flows.navigate(this, new RouteFactory(flows, 8), new AccountScreenRouter(flows, 19)).subscribe());
                    break;
                case GET_IN_TOUCH:
                    subscriptions.add(flows.navigate(this, new SwitchSupplier(6, flows, session().accountInfo), new AccountScreenRouter(flows, 17)).subscribe());
                    break;
                case APPEARANCE:
                    subscriptions.add(flows.navigate(this, new RouteFactory(flows, 20), new app.factory.ActivityNavigator(flows, 21)).subscribe());
                    break;
                default:
                    // The update row's screen has no route yet.
                    break;
            }
        }
    }
}
