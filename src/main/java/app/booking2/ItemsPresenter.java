/*
 * Runs one of two list screens, picked by mode: mode 0 shows a rewards list with coupon and
 * referral rows, and any other mode shows a profile list with user-info and documents rows. Each
 * lifecycle method switches on mode. bindComponent builds the matching view and stores the
 * checkout interactor, and onStart posts the rows. handleEvent turns a back event into dismiss and
 * a row choice into a checkout flow added to subscriptions, so bindComponent must run before any
 * event.
 */
package app.booking2;

import app.checkout.ConstructorArgs;

import actions.ClearAction;
import checks.Checks;
import presenter.BasePresenter;
import app.contacts.ContactSource;
import app.notify.ViewContext;
import app.delivery.RewardType;
import app.state3.ItemsAction;
import app.presenter.state.ProfileAction;
import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.RouteFactory;
import app.injection.AppComponent;
import app.core2.ComponentFactory;
import app.order.flow.OrderScreen;
import app.payment3.AccountInfo;
import app.profile.ProfileItem;
import app.module.ModuleComponent;
import app.profile.ProfilePresenter;
import app.screen3.OrderActionWrapper;
import app.screen3.ProfileEvent;
import app.screen3.ProfileEventMessage;
import app.screen3.PromoSelectEvent;
import app.screens.ScreenDelegate;
import app.items.SwitchSupplier;
import app.taxi.tariff.PairFunction;
import app.observers.TransitionType;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.Arrays;


public final class ItemsPresenter extends OrderScreen {

    public CheckoutInteractor gateway;
    /**
     * 0 selects the rewards list and every other value the profile list, except in transitionType,
     * where only 1 differs.
     */
    public int mode;

    public ItemsPresenter(ViewContext viewContext, int mode) {
        // The mode is handed to ConstructorArgs.keep together with the view context before the
        // superclass receives it.
        super(ConstructorArgs.keep(mode, viewContext));
        this.mode = mode;
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        // Reassigns mode from ConstructorArgs.take before branching, so the branches below and all
        // later calls use that value.
        mode = ConstructorArgs.take(mode);
        switch (mode) {
            case 0:
                ServiceDependencies lastInstance = appComponent.serviceDependencies();
                Checks.checkNotNull(lastInstance);
                // ScreenDelegate variant 1 backs the rewards list; its view is cast to
                // ModuleComponent and throws ClassCastException if it is anything else.
                ScreenDelegate delegate = new ScreenDelegate(lastInstance, 1);
                ModuleComponent view = (ModuleComponent) delegate.view;
                view.navigationButton.setIcon(delegate.icons.get("ARROW_LEFT"));
                String backLabel = delegate.strings().backLabel();
                view.navigationButton.setDescription(backLabel);
                String title = delegate.couponDetails().promoTitle();
                view.titleLabel.setText(title);
                view.extraButton.setVisible(false);
                ClearAction clearAction = new ClearAction(delegate, 17);
                view.itemList.setAction(clearAction);
                presenter = delegate;
                CheckoutInteractor interactor = ((ComponentFactory) appComponent.module).checkoutInteractor();
                Checks.checkNotNull(interactor);
                gateway = interactor;
                return;

            default:
                ServiceDependencies lastInstance2 = appComponent.serviceDependencies();
                Checks.checkNotNull(lastInstance2);
                // Variant 5 backs the profile list, whose view is cast to ProfilePresenter.
                BasePresenter profileDelegate = new ScreenDelegate(lastInstance2, 5);
                ContactSource contacts = profileDelegate.strings();
                ProfilePresenter profileView = (ProfilePresenter) profileDelegate.view;
                profileView.navigationButton.setIcon(profileDelegate.icons.get("ARROW_LEFT"));
                profileView.navigationButton.setDescription(contacts.backLabel());
                // Its title, as the side menu's row that opens it words it.
                profileView.mapLayer.setValue(contacts.getProfileTitle());
                profileView.extraButton.setVisible(false);
                // Row taps in the profile list go to a Dispatcher given the delegate and its
                // strings.
                Dispatcher dispatcher = new Dispatcher(3, profileDelegate, contacts);
                profileView.itemList.setAction(dispatcher);
                presenter = profileDelegate;
                CheckoutInteractor interactor2 = ((ComponentFactory) appComponent.module).checkoutInteractor();
                Checks.checkNotNull(interactor2);
                gateway = interactor2;
                return;
        }
    }

    @Override
    public TransitionType transitionType() {
        // Only mode 1 slides left to right. Mode 0 and modes above 1 keep the superclass
        // transition, even though those higher modes otherwise behave as the profile list.
        switch (mode) {
            case 1:
                return TransitionType.LEFT_TO_RIGHT;

            default:
                return super.transitionType();
        }
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        // Flows started below are added to this composite, the screen's subscriptions.
        CompositeDisposable remove = subscriptions;
        switch (mode) {
            case 0:
                // In mode 0 the event must be an OrderActionWrapper with a PromoSelectEvent kind;
                // ordinal 0 is back and dismisses.
                OrderActionWrapper orderActionWrapper = (OrderActionWrapper) enumValueBase;
                switch (((PromoSelectEvent) orderActionWrapper.kind).ordinal()) {
                    case 0:
                        dismiss();
                        break;

                    case 1:
                        // Ordinal 1 is a row pick. The reward type's ordinal picks the factory and
                        // router pair, 9 with 21 or 13 with 27; other reward types and event kinds
                        // do nothing.
                        switch (((RewardType) orderActionWrapper.value).ordinal()) {
                            case 0:
                                CheckoutInteractor paymentOptionsPresenter = gateway;
                                paymentOptionsPresenter.getClass();
                                remove.addAll(paymentOptionsPresenter.start(this, new RouteFactory(paymentOptionsPresenter, 9), new AccountScreenRouter(paymentOptionsPresenter, 21))
                                        .subscribe());
                                return;

                            case 1:
                                CheckoutInteractor paymentOptionsPresenter2 = gateway;
                                paymentOptionsPresenter2.getClass();
                                remove.addAll(paymentOptionsPresenter2.start(this, new RouteFactory(paymentOptionsPresenter2, 13), new AccountScreenRouter(paymentOptionsPresenter2, 27))
                                        .subscribe());
                                return;
                        }
                }
                break;

            default:
                // Every other mode expects a ProfileEventMessage; kind ordinal 0 dismisses, and
                // ordinal 1 opens the chosen profile row.
                ProfileEventMessage profileEventMessage = (ProfileEventMessage) enumValueBase;
                switch (((ProfileEvent) profileEventMessage.kind).ordinal()) {
                    case 0:
                        dismiss();
                        break;

                    case 1:
                        switch (((ProfileItem) profileEventMessage.value).ordinal()) {
                            case 0:
                                CheckoutInteractor paymentOptionsPresenter3 = gateway;
                                // The first profile row passes the session's account, read at tap
                                // time, into a SwitchSupplier for the flow it starts.
                                AccountInfo account = session().account;
                                paymentOptionsPresenter3.getClass();
                                remove.addAll(paymentOptionsPresenter3.start(this, new SwitchSupplier(7, paymentOptionsPresenter3, account), new AccountScreenRouter(paymentOptionsPresenter3, 20))
                                        .subscribe());
                                return;

                            case 1:
                                CheckoutInteractor paymentOptionsPresenter4 = gateway;
                                paymentOptionsPresenter4.getClass();
                                // The second row uses RouteFactory 7 with router 18; any other row
                                // is ignored.
                                remove.addAll(paymentOptionsPresenter4.start(this, new RouteFactory(paymentOptionsPresenter4, 7), new AccountScreenRouter(paymentOptionsPresenter4, 18))
                                        .subscribe());
                                return;
                        }
                }
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0:
                super.onStart();
                // Arrays.asList gives a fixed-size list holding the two reward types in this
                // order.
                post(ItemsAction.SHOW_ITEMS, Arrays.asList(new RewardType[]{RewardType.COUPON, RewardType.REFERRAL}));
                return;

            default:
                super.onStart();
                // Profile mode replaces eventFactory with a PairFunction on every start, after
                // super.onStart(). It then posts its rows as a mutable ArrayList copy.
                eventFactory = new PairFunction(3);
                post(ProfileAction.SHOW_PROFILE_ITEMS, new ArrayList(Arrays.asList(new ProfileItem[]{ProfileItem.USER_INFO, ProfileItem.DOCUMENTS})));
        }
    }
}
