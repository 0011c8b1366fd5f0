/*
 * A Supplier that builds one screen, presenter or reactive chain per integer kind from the
 * requester, input and callback it was given. Kind 0 creates the phone or email verification step
 * for a UserInfoPresenter and stores it on that presenter. Kinds 1 to 7 construct checkout screens
 * from the interactor's or launcher's host, and each sets a transition before returning. The
 * default kind assembles a Single that loads account data for a card and then maps and flat-maps
 * it. The objects are created on each get call, so callers such as the registry's deferred
 * creation decide when that happens.
 */
package app.checkout;
import app.payment.threeds.ThreeDsScreen;

import analytics2.AlertType;
import app.availability.OrderStreamController;
import app.booking2.PreorderScreen;
import app.booking2.UserInfoPresenter;
import app.booking2.WalletTopUpPresenter;
import app.notify.ViewContext;
import app.factory.CheckoutInteractor;
import app.helper.AppServices;
import app.helper.ListenerHolder;
import app.helper.PaymentContext;
import app.helper.PaymentFlatMapper;
import app.login.verification.PhoneVerificationStep;
import app.login.verification.SignupPresenter;
import app.navigation.ControllerLauncher;
import app.observers.TransitionType;
import app.payment.Quote;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment2.PaymentMethod;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.ContactType;
import app.payment3.DeliveryChannel;
import app.payment3.EntityId;
import app.payment3.Money;
import app.preorder.PreorderClock;
import app.ui.colors.ColorResource;
import wallet.topup.TopUpStatusPresenter;
import wallet.topup.WalletMapper;
import ui.stops.StopEditorPresenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Collections;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ValueSupplier implements Supplier {

	public final int kind;
	public final Object requester;
	public final Object input;
	public final Object callback;

    public ValueSupplier(Object requester, Object input, Object callback, int kind) {
        this.kind = kind;
        this.requester = requester;
        this.input = input;
        this.callback = callback;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0: {
                UserInfoPresenter that = (UserInfoPresenter) this.requester;
                AuthenticationPasswordResponse response = (AuthenticationPasswordResponse) this.input;
                DeliveryChannel channel = (DeliveryChannel) this.callback;
                ContactType contactType = that.pendingContact.type;
                int authType;
                // The delivery channel ordinal is mapped to the value passed as the step's last
                // constructor argument, which the steps return from getCodeLength. Ordinals 0, 1
                // and 2 give 1, 2 and 3, and ordinal 3 also gives 2. Any other ordinal throws.
                switch (channel.ordinal()) {
                    case 0:
                        authType = 1;
                        break;
                    case 1:
                        authType = 2;
                        break;
                    case 2:
                        authType = 3;
                        break;
                    case 3:
                        authType = 2;
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown type of AuthenticationCodeDeliveryChannel");
                }
                // Only a PHONE contact type yields the number-change step. Every other type,
                // including an email, yields the email-change step.
                PhoneVerificationStep step = contactType == ContactType.PHONE ? new ChangeNumberStep(that, that.registry, that.pendingContact, response, that.forwardTransition, that.backwardTransition, authType) : new ChangeEmailStep(that, that.registry, that.pendingContact, response, that.forwardTransition, that.backwardTransition, authType);
                // The presenter keeps the created step, so it can reach the active verification
                // later.
                that.verificationStep = step;
                return step;
            }
            case 1: {
                ViewContext host = ((CheckoutInteractor) this.requester).host;
                PaymentMethod method = (PaymentMethod) this.input;
                Money amount = (Money) this.callback;
                TopUpStatusPresenter topUpStatusPresenter = new TopUpStatusPresenter(host, method, amount, null);
                // Kinds 1, 2, 4, 5, 6 and 7 open with TO_BOTTOM, and only the wallet top-up in
                // kind 3 uses LEFT_TO_RIGHT.
                topUpStatusPresenter.transition = TransitionType.TO_BOTTOM;
                return topUpStatusPresenter;
            }
            case 2: {
                ViewContext host = ((CheckoutInteractor) this.requester).host;
                OrderStreamController controller = (OrderStreamController) this.input;
                ColorResource colors = (ColorResource) this.callback;
                StopEditorPresenter stopEditorPresenter = new StopEditorPresenter(host, controller, colors);
                stopEditorPresenter.transition = TransitionType.TO_BOTTOM;
                return stopEditorPresenter;
            }
            case 3: {
                ViewContext host = ((CheckoutInteractor) this.requester).host;
                OrderStreamController controller = (OrderStreamController) this.input;
                Quote quote = (Quote) this.callback;
                WalletTopUpPresenter walletTopUpPresenter = new WalletTopUpPresenter(host, controller, quote);
                walletTopUpPresenter.transition = TransitionType.LEFT_TO_RIGHT;
                return walletTopUpPresenter;
            }
            case 4: {
                ViewContext host = ((CheckoutInteractor) this.requester).host;
                PreorderClock placeInput = (PreorderClock) this.input;
                Consumer consumer = (Consumer) this.callback;
                PreorderScreen preorderScreen = new PreorderScreen(host, placeInput, consumer);
                preorderScreen.transition = TransitionType.TO_BOTTOM;
                return preorderScreen;
            }
            case 5: {
                ViewContext viewContext = ((ControllerLauncher) this.requester).host;
                String title = (String) this.input;
                String initialText = (String) this.callback;
                // Kind 5 passes a null alert type and the caller's text as the fourth argument.
                CountryCodePresenter countryCodePresenter = new CountryCodePresenter(viewContext, title, null, initialText);
                countryCodePresenter.transition = TransitionType.TO_BOTTOM;
                return countryCodePresenter;
            }
            case 6: {
                ControllerLauncher launcher = (ControllerLauncher) this.requester;
                AlertType alertType = AlertType.USER;
                SignupPresenter signupPresenter = (SignupPresenter) this.callback;
                // Kind 6 takes its fourth argument from the signup presenter's plan id instead of
                // a fixed text, and it uses the USER alert type.
                String planId = signupPresenter.getPlanId();
                ViewContext host = launcher.host;
                String title = (String) this.input;
                CountryCodePresenter countryCodePresenter = new CountryCodePresenter(host, title, alertType, planId);
                countryCodePresenter.transition = TransitionType.TO_BOTTOM;
                return countryCodePresenter;
            }
            case 7: {
                TransitionType transition = TransitionType.TO_BOTTOM;
                ViewContext host = ((CheckoutInteractor) this.requester).host;
                String url = (String) this.input;
                Completable completable = (Completable) this.callback;
                // The 3-D Secure screen gets the URL to load and the callback's Completable, and
                // the third argument is passed as null.
                return new ThreeDsScreen(host, url, null, transition, completable);
            }
            default: {
                AppServices services = (AppServices) this.requester;
                // The card's id is the only key in the account lookup, and it also seeds the
                // mapper.
                EntityId cardId = ((CardData) ((CardItem) this.input).data).id;
                ListenerHolder holder = (ListenerHolder) services.cameraCache;
                Single single = holder.loadAccountInfo(Collections.singletonList(cardId)).toSingle();
                WalletMapper mapper = new WalletMapper(cardId);
                SingleMap map = new SingleMap<>(single, mapper);
                PaymentContext paymentContext = (PaymentContext) this.callback;
                PaymentFlatMapper flatMapper = new PaymentFlatMapper(services, paymentContext, 0);
                // This only assembles the chain. The mapping and flat-mapping steps run when the
                // caller subscribes to the returned Single.
                return new SingleFlatMap<>(map, flatMapper);
            }
        }
    }
}
