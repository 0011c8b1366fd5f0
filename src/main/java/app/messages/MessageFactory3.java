/*
 * Creates a new, empty message instance of the kind chosen by the int given to the constructor, as
 * a MessageCreator. The kind is fixed at construction, and each createMessage call returns a fresh
 * object.
 */
package app.messages;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory3 implements MessageCreator {

  public final int type;
  /**
   * There is no range check here; any value is accepted and only matters when createMessage runs.
   */
  public MessageFactory3(int i) { type = i; }

  @Override
  public final Message2 createMessage() {
    switch (type) {
      case 0: return new AcceptOfferDriverRequest();
      case 1: return new AcceptOfferResponse();
      case 2: return new AddCardInfo();
      case 3: return new AddCardInfoRequest();
      case 4: return new AddCardInfoResponse();
      case 5: return new AddCardRequest();
      case 6: return new AddCardResponse();
      case 7: return new Admin();
      case 8: return new ApplePayInfo();
      case 9: return new AssignOfferRequest();
      case 10: return new AssignOrderRequest();
      case 11: return new BaseCoupon();
      case 12: return new BaseReferral();
      case 13: return new BeginViewOrderMessage();
      case 14: return new BraintreeAddCardInfo();
      case 15: return new BrandConfig();
      case 16: return new CancelAddCardRequest();
      case 17: return new CancelPaymentRequest();

      // Unlike the other cases, this instance gets both fields set to -1L instead of the default
      // 0L, so it differs from a plain new CancellationFeePolicy().
      case 18: {
        var m = new CancellationFeePolicy();
        m.freeOfChargePeriodAfterOrderStarted = -1L;
        m.preOrderChargeablePeriodBeforeEta = -1L;
        return m;
      }

      case 19: return new CancellationInfoRequest();
      case 20: return new CancellationInfoResponse();
      case 21: return new CarMessage();
      case 22: return new CardDataTuple();
      case 23: return new ClientCoupon();
      case 24: return new ClientEtaMessage();
      case 25: return new ClientEtaRequest();
      case 26: return new ClientReferral();
      case 27: return new ClosedPolyline();
      case 28: return new CompanyManagerUser();

      // Every value outside 0 to 28, negatives included, lands here and returns this kind instead
      // of failing.
      default: return new ConfirmOrderCustomerRequest();
    }
  }
}
