/*
 * Creates an empty message instance for a numeric type code that is fixed at construction. Each
 * create call returns a new object, so no two callers share an instance.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory5 implements MessageCreator {
  /**
   * Selects which class create builds; each code from 0 to 28 maps to one class in the switch.
   */
  public final int type;

  public MessageFactory5(int type) {
    this.type = type;
  }

  @Override
  public final Message2 create() {
    switch (type) {
      case 0: {
        return new LocalizedString();
      }
      case 1: {
        return new LoginRequest();
      }
      case 2: {
        return new LogoutInvocation();
      }
      case 3: {
        return new LogoutRequest();
      }
      case 4: {
        return new MergeAccountRequest();
      }
      case 5: {
        return new MeteredLocationsMessage();
      }
      case 6: {
        return new Money();
      }
      case 7: {
        return new MpesaAccountRequestData();
      }
      case 8: {
        return new MpesaAccountResponse();
      }
      case 9: {
        return new MpesaPaymentRequestData();
      }
      case 10: {
        return new MpesaPaymentResponseData();
      }
      case 11: {
        return new MtnAccountRequestData();
      }
      case 12: {
        return new MtnAccountResponseData();
      }
      case 13: {
        return new MtnPaymentRequestData();
      }
      case 14: {
        return new MtnPaymentResponseData();
      }
      case 15: {
        return new LocationNotification();
      }
      case 16: {
        return new NearbyPlace();
      }
      case 17: {
        return new NearbyPlaceDetailsRequest();
      }
      case 18: {
        return new NearbyPlaceDetailsResponse();
      }
      case 19: {
        return new NearbyPlacesRequest();
      }
      case 20: {
        return new NearbyPlacesResponse();
      }
      case 21: {
        // EntityId is built through its two-value constructor, with both values set to zero.
        return new EntityId(0L, 0L);
      }
      case 22: {
        return new PuidList();
      }
      case 23: {
        return new PartyLocationNotification();
      }
      case 24: {
        return new Payment();
      }
      case 25: {
        return new PaymentAccountRequestData();
      }
      case 26: {
        return new PaymentAccountResponseData();
      }
      case 27: {
        return new PaymentOrderRequestData();
      }
      case 28: {
        return new PaymentOrderResponse();
      }
    }
    // Every code outside 0 to 28, including negatives, falls out of the switch and yields a
    // PhoneVerificationTypesRequest. For example, both 29 and -1 do.
    return new PhoneVerificationTypesRequest();
  }
}
