/*
 * Wraps a message with an integer kind so that formatting can pick the concrete message class from
 * that kind and write its text into a MessageBuilder. formatTo switches on kind and casts payload
 * to the matching class. For every kind except 1 it then calls that class's appendFields with
 * StateProvider.DEFAULT_MODE. Kind 1 writes an AcceptOfferResponse inline instead, and any kind
 * outside 0 to 27 is treated as ConfirmOrderOperatorResponse. The caller must pair each kind with
 * a payload of the matching class, since a mismatch ends in a ClassCastException.
 */
package app.messages;

import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import app.state2.StateProvider;
import app.proto3.Message2;

public final class MessageDispatcher2 implements Formattable {
	/**
	 * Selects the branch taken in formatTo; it is fixed at construction together with payload.
	 */
	public final int kind;
	public final Message2 payload;

	/**
	 * The message comes first and the kind second, the reverse of the field order. For example,
	 * new MessageDispatcher2(card, 5) formats card as an AddCardRequest.
	 */
	public MessageDispatcher2(Message2 message, int kind) {
		this.kind = kind;
		this.payload = message;
	}

	@Override
	public final void formatTo(MessageBuilder m) {
		// Each case fixes its cast target, so supporting another message class means adding a case
		// here under its own number.
		switch (this.kind) {
		case 0:
			StateProvider p = StateProvider.DEFAULT_MODE;
			((AcceptOfferDriverRequest) this.payload).appendFields(m, p);
			break;

		// Kind 1 writes its single field itself and never consults isReady, so the result is
		// printed whatever mode is in effect, as AcceptOfferResponse{result*=...}.
		case 1:
			AcceptOfferResponse response = (AcceptOfferResponse) this.payload;
			m.writeText("AcceptOfferResponse{");
			PaymentResult result = response.result;
			// The label goes straight into the builder's buffer, while the braces and equals sign
			// go through writeText.
			m.buffer.append("result*");
			m.writeText("=");
			m.appendValue(result);
			m.writeText("}");
			break;
		case 2:
			StateProvider p1 = StateProvider.DEFAULT_MODE;
			((AddCardInfo) this.payload).appendFields(m, p1);
			break;
		case 3:
			StateProvider p2 = StateProvider.DEFAULT_MODE;
			((AddCardInfoRequest) this.payload).appendFields(m, p2);
			break;
		case 4:
			StateProvider p3 = StateProvider.DEFAULT_MODE;
			((AddCardInfoResponse) this.payload).appendFields(m, p3);
			break;
		case 5:
			StateProvider p4 = StateProvider.DEFAULT_MODE;
			((AddCardRequest) this.payload).appendFields(m, p4);
			break;
		case 6:
			StateProvider p5 = StateProvider.DEFAULT_MODE;
			((AddCardResponse) this.payload).appendFields(m, p5);
			break;
		case 7:
			StateProvider p6 = StateProvider.DEFAULT_MODE;
			((Admin) this.payload).appendFields(m, p6);
			break;
		case 8:
			StateProvider p8 = StateProvider.DEFAULT_MODE;
			((ApplePayInfo) this.payload).appendFields(m, p8);
			break;
		case 9:
			StateProvider p9 = StateProvider.DEFAULT_MODE;
			((AssignOfferRequest) this.payload).appendFields(m, p9);
			break;
		case 10:
			StateProvider p10 = StateProvider.DEFAULT_MODE;
			((AssignOrderRequest) this.payload).appendFields(m, p10);
			break;
		case 11:
			StateProvider p11 = StateProvider.DEFAULT_MODE;
			((BaseCoupon) this.payload).appendFields(m, p11);
			break;
		case 12:
			StateProvider p12 = StateProvider.DEFAULT_MODE;
			((BaseReferral) this.payload).appendFields(m, p12);
			break;
		case 13:
			StateProvider p13 = StateProvider.DEFAULT_MODE;
			((BeginViewOrderMessage) this.payload).appendFields(m, p13);
			break;
		case 14:
			StateProvider p14 = StateProvider.DEFAULT_MODE;
			((BraintreeAddCardInfo) this.payload).appendFields(m, p14);
			break;
		case 15:
			StateProvider p15 = StateProvider.DEFAULT_MODE;
			((BrandConfig) this.payload).appendFields(m, p15);
			break;
		case 16:
			StateProvider p16 = StateProvider.DEFAULT_MODE;
			((CancelAddCardRequest) this.payload).appendFields(m, p16);
			break;
		case 17:
			StateProvider p17 = StateProvider.DEFAULT_MODE;
			((CancellationFeePolicy) this.payload).appendFields(m, p17);
			break;
		case 18:
			StateProvider p18 = StateProvider.DEFAULT_MODE;
			((CancellationInfoResponse) this.payload).appendFields(m, p18);
			break;
		case 19:
			StateProvider p19 = StateProvider.DEFAULT_MODE;
			((CarMessage) this.payload).appendFields(m, p19);
			break;
		case 20:
			StateProvider p20 = StateProvider.DEFAULT_MODE;
			((CardDataTuple) this.payload).appendFields(m, p20);
			break;
		case 21:
			StateProvider p21 = StateProvider.DEFAULT_MODE;
			((ClientCoupon) this.payload).appendFields(m, p21);
			break;
		case 22:
			StateProvider p22 = StateProvider.DEFAULT_MODE;
			((ClientEtaMessage) this.payload).appendFields(m, p22);
			break;
		case 23:
			StateProvider p23 = StateProvider.DEFAULT_MODE;
			((ClientReferral) this.payload).appendFields(m, p23);
			break;
		case 24:
			StateProvider p24 = StateProvider.DEFAULT_MODE;
			((ClosedPolyline) this.payload).appendFields(m, p24);
			break;
		case 25:
			StateProvider p25 = StateProvider.DEFAULT_MODE;
			((CompanyManagerUser) this.payload).appendFields(m, p25);
			break;
		case 26:
			StateProvider p26 = StateProvider.DEFAULT_MODE;
			((ConfirmOrderCustomerResponse) this.payload).appendFields(m, p26);
			break;
		case 27:
			StateProvider p27 = StateProvider.DEFAULT_MODE;
			((ConfirmOrderOperatorRequest) this.payload).appendFields(m, p27);
			break;
		// Every kind not matched above lands here, so an unknown kind holding some other payload
		// type fails on this cast instead of being reported as unknown.
		default:
			StateProvider p28 = StateProvider.DEFAULT_MODE;
			((ConfirmOrderOperatorResponse) this.payload).appendFields(m, p28);
		}
	}
}
