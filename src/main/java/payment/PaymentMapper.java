/*
 * Turns payment items into tap events (apply) and row contents in a shared view holder (bind).
 * apply maps a card to an add-card or store-card event, the empty-card entry to add-card, and
 * every other type to a select event that carries the source method. bind sets the icon, label,
 * expiry line and extra label for each type, then shows or hides the selection check. Both methods
 * cast to the subclass that the type implies, so a type and its class must agree.
 */
package payment;

import formatting.PaymentFormatter;
import app.passenger.ui.AddressViewHolder;
import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;
import app.screens.ScreenDelegate;
import app.ui.icons.IconBinder;
import app.util.StringUtils;
import ui.contract.MessageStyle;

import io.reactivex.rxjava3.functions.Function;

import sectionlist.typed.Binder;

public final class PaymentMapper implements Binder<PaymentItem, PaymentView>, Function<PaymentItem, PaymentMethodEventMessage> {

	public final ScreenDelegate deps;

	public PaymentMapper(ScreenDelegate screenDeps) {
		deps = screenDeps;
	}

	@Override
	public PaymentMethodEventMessage apply(PaymentItem item) {
		PaymentMethodEventMessage message;
		switch (item.type) {
		case CREDIT_CARD:
			CreditCardPayment card = (CreditCardPayment) item;
			// A card with selected2 set sends ADD_CARD with no data instead of its token.
			if (card.selected2) {
				message = new PaymentMethodEventMessage(PaymentMethodEvent.ADD_CARD, null);
			} else {
				message = new PaymentMethodEventMessage(PaymentMethodEvent.STORE_SELECTED_CARD, card.token);
			}
			break;
		case CREDIT_CARD_EMPTY:
			message = new PaymentMethodEventMessage(PaymentMethodEvent.ADD_CARD, null);
			break;
		case WALLET:
		case TERMINAL:
		case CASH:
		case CORPORATE_ACCOUNT:
		case APPLE_PAY:
			// These types send the whole source method rather than a token.
			message = new PaymentMethodEventMessage(PaymentMethodEvent.SELECT_PAYMENT_METHOD, item.source);
			break;
		default:
			// Every current constant has a case, so only a constant added to PaymentType without a
			// case here reaches this line.
			throw new IllegalArgumentException("Unknown payment type: " + item.type);
		}
		return message;
	}

	@Override
	public void bind(PaymentItem paymentItem, PaymentView paymentView) {
		PaymentType paymentType = paymentItem.type;
		boolean selected = paymentItem.selected;

		// Any PaymentView that is not an AddressViewHolder throws ClassCastException here.
		AddressViewHolder view = (AddressViewHolder) paymentView;

		if (paymentType == PaymentType.CREDIT_CARD) {
			CreditCardPayment item = (CreditCardPayment) paymentItem;
			IconBinder.bind(deps.icons, PaymentFormatter.format(item.brand), view.headerView);
			view.addressLabel.setText2(item.lastFour);
			// The expiry line is hidden when StringUtils.hasText rejects the expiry, and it uses
			// the error style when the card has expired.
			view.distanceView.setVisible(StringUtils.hasText(item.expiry));
			view.distanceView.setText2(item.expiry);
			view.distanceView.setStyle(item.expired ? MessageStyle.ERROR : MessageStyle.NORMAL);

			// Shown when either flag is set, and saveCard takes priority: selected2=true with
			// saveCard=false gives the default label, and both true give the save label.
			boolean alwaysShow = item.selected2 || item.saveCard;
			view.ratingView.setVisible(alwaysShow);
			if (alwaysShow) {
				view.ratingView.setText2(item.saveCard ? deps.rideSession.getProfile().getSaveLabel() : deps.rideSession.getProfile().getDefaultLabel());
			}
		} else if (paymentType == PaymentType.CREDIT_CARD_EMPTY) {
			// Types other than a real card hide both the expiry line and the extra-label line.
			view.headerView.bindImageData(deps.icons.resolveIcon("CREDIT_CARD"));
			view.addressLabel.setText2(deps.labels().getCreditCard());
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else if (paymentType == PaymentType.TERMINAL) {
			view.headerView.bindImageData(deps.icons.resolveIcon("PAYMENT_TERMINAL"));
			view.addressLabel.setText2(deps.labels().getTerminal());
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else if (paymentType == PaymentType.CASH) {
			view.headerView.bindImageData(deps.icons.resolveIcon("PAYMENT_CASH"));
			view.addressLabel.setText2(deps.labels().getCash());
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else if (paymentType == PaymentType.WALLET) {
			view.headerView.bindImageData(deps.icons.resolveIcon("PAYMENT_WALLET"));
			view.addressLabel.setText2(deps.labels().getWallet());
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else if (paymentType == PaymentType.CORPORATE_ACCOUNT) {
			CorporateAccountPayment cepItem = (CorporateAccountPayment) paymentItem;
			// Corporate and Apple Pay rows bind their icon by name through IconBinder, while the
			// other types resolve an image first.
			IconBinder.bind(deps.icons, "PAYMENT_CORPORATE", view.headerView);
			view.addressLabel.setText2(cepItem.accountId);
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else if (paymentType == PaymentType.APPLE_PAY) {
			IconBinder.bind(deps.icons, "APPLE_PAY", view.headerView);
			view.addressLabel.setText2("Apple Pay");
			view.distanceView.setVisible(false);
			view.ratingView.setVisible(false);
		} else {
			// Reached only when the type is null, since every constant has a branch; nothing on
			// the view changes, including the check icon.
			return;
		}
		// The check icon follows the base selected flag, not the card's selected2.
		view.iconView.setVisible(selected);
	}
}
