/*
 * Controller factory whose get builds one of five screens, chosen by caseIndex, from four untyped
 * slots. Each case casts owner, argument, value and service to its own types. The slot contents
 * must therefore match the index given at construction, or get throws ClassCastException. Most
 * cases set the new controller's slide direction before returning it; case 3 returns without
 * setting one.
 */
package app.navigation;

import app.checkout.Navigator;
import app.checkout.CountryCodePresenter;
import app.payment.threeds.ThreeDsScreen;

import app.factory.CheckoutInteractor;

import wallet.topup.TopUpStatusPresenter;
import wallet.topup.WalletTopUpPresenter;

import analytics2.AlertType;

import app.booking2.UserInfoPresenter;

import app.messaging.queue.MessageSender;

import app.payment2.CancelAddPaymentAccountRequest;
import app.payment2.PaymentMethod;

import app.payment3.EntityId;
import app.payment3.Money;

import app.payment.Quote;

import app.payment.card.CardData;
import app.payment.card.CardItem;

import app.booking.AddCreditCardController;

import app.observers.TransitionType;

import account.presenter.InstructionViewModel;

import app.threeds.ChildManagerState;

import app.notify.ViewContext;

import io.reactivex.rxjava3.core.Completable;

import java.util.HashMap;
import java.util.function.Supplier;

public final class ScreenSupplier implements Supplier {
    /**
     * Slot meanings depend on caseIndex. owner is the ControllerLauncher, CheckoutInteractor or
     * ChildManagerState that supplies the view context.
     */
    public final Object owner;
	public final Object argument;
	public final Object value;

	/**
	 * Shortcut that always selects case 1, with the payment method in value and the amount in
	 * service.
	 */
	public ScreenSupplier(CheckoutInteractor interactor, PaymentMethod paymentMethod, Money amount, String type) {
        this.caseIndex = 1;
        this.owner = interactor;
        this.value = paymentMethod;
        this.service = amount;
        this.argument = type;
    }

    @Override
    public final Object get() {
		switch (caseIndex) {
			case 0: {
				ControllerLauncher owner = (ControllerLauncher)this.owner;
				owner.getClass();
				((UserInfoPresenter)this.service).getClass();
				ViewContext host = owner.host;
				String key = (String)this.argument;
				AlertType alertType = (AlertType)this.value;
				Navigator controller = new CountryCodePresenter(host, key, alertType, "UserInfo");
				TransitionType transition = TransitionType.TO_BOTTOM;
				controller.direction = transition;
				return controller;
			}

			case 1: {
				Object interactor = this.owner;
				ViewContext context = ((CheckoutInteractor)interactor).context;
				PaymentMethod paymentMethod = (PaymentMethod)this.value;
				Money amount = (Money)this.service;
				String type = (String)this.argument;
				Navigator controller = new TopUpStatusPresenter(context, paymentMethod, amount, type);
				TransitionType transition = TransitionType.TO_BOTTOM;
				controller.direction = transition;
				return controller;
			}

			case 2: {
				Object interactor = this.owner;
				ViewContext context = ((CheckoutInteractor)interactor).context;
				Quote quote = (Quote)this.argument;
				CardItem item = (CardItem)this.value;
				Money amount = (Money)this.service;
				Navigator controller = new WalletTopUpPresenter(context, quote, item, amount);
				TransitionType transition = TransitionType.LEFT_TO_RIGHT;
				controller.direction = transition;
				return controller;
			}

			case 3: {
				Object interactor = this.owner;
				ViewContext context = ((CheckoutInteractor)interactor).context;
				String key = (String)this.argument;
				EntityId quote = (EntityId)this.value;
				PaymentMethod item = (PaymentMethod)this.service;
				return new InstructionViewModel(context, key, quote, item);
			}

			default: {
				ChildManagerState state = (ChildManagerState)this.owner;
				int size = ((HashMap)state.pendingItems).size();
				TransitionType transitionType2 = TransitionType.RIGHT_TO_LEFT;
				// The screen drops from the bottom only when exactly one item is pending: size 1
				// gives TO_BOTTOM, while size 0 or 2 gives RIGHT_TO_LEFT.
				TransitionType transitionType = size == 1 ? TransitionType.TO_BOTTOM : transitionType2;
				Navigator controller = (AddCreditCardController)state.owner;
				ViewContext context = controller.registry;
				MessageSender transaction = controller.getServiceActor();
				Object obj = ((CardItem)this.service).data;
				EntityId quote = ((CardData)obj).accountId;
				transaction.getClass();
				// Builds a cancel request for the card's payment account. The Completable from
				// sending it goes to ThreeDsScreen along with the key and value strings.
				CancelAddPaymentAccountRequest type = new CancelAddPaymentAccountRequest();
				type.paymentAccountId = quote;
				Completable promise = transaction.sendCompletable(type);
				String key = (String)this.argument;
				String value = (String)this.value;
				return new ThreeDsScreen(context, key, value, transitionType, promise);
			}

		}
    }

	public final Object service;
	public final int caseIndex;

	/**
	 * General constructor; i selects the case in get, and any value other than 0 to 3 takes the
	 * default branch.
	 */
	public ScreenSupplier(Object owner, Object argument, Object value, Object service, int i) {
		this.caseIndex = i;
		this.owner = owner;
		this.argument = argument;
		this.value = value;
		this.service = service;
	}
}
