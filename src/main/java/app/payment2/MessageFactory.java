/*
 * Creates a fresh message instance, choosing the class by a type number fixed at construction.
 * create switches on that number. Cases 0 to 28 each map to a distinct message class: case 0 to
 * WalletTopUpRequest from this package and the rest to classes from app.payment3. Every other
 * value falls through to ChangePasswordRequest. Each call returns a new object, so one factory can
 * be reused to make many messages of the same type.
 */
package app.payment2;

import app.proto3.Message2;
import app.proto3.MessageCreator;
import app.payment3.AccountInfo;
import app.payment3.Address2;
import app.payment3.AckRequest;
import app.payment3.ApplePayAccountRequestData;
import app.payment3.ApplePayAccountResponseData;
import app.payment3.ApplePayPaymentRequest;
import app.payment3.ApplePayPaymentResponse;
import app.payment3.ApplePayStripeAccountRequestData;
import app.payment3.ApplePayStripeAccountResponseData;
import app.payment3.ApplePayStripePaymentRequestData;
import app.payment3.ApplePayStripePaymentResponseData;
import app.payment3.ApplePayTokenData;
import app.payment3.AuthFailedResponse;
import app.payment3.AuthSucceededResponse;
import app.payment3.AuthenticateRequest;
import app.payment3.AuthenticateResponse;
import app.payment3.AuthenticationPasswordRequest;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.AutocompleteHint;
import app.payment3.AutocompleteRequest;
import app.payment3.AutocompleteResponse;
import app.payment3.BrandContact;
import app.payment3.BrandTheme;
import app.payment3.CardAccountRequest;
import app.payment3.CardAccountResponse;
import app.payment3.CardPaymentRequest;
import app.payment3.CardPaymentResponse;
import app.payment3.ChangeAccountIdentityRequest;
import app.payment3.ChangePasswordRequest;

public final class MessageFactory implements MessageCreator {
   /**
    * Public and final, so the type a factory produces cannot change after construction.
    */
   public final int type;

   /**
    * No range check is done here; the value is only interpreted when create runs.
    */
   public MessageFactory(int type) {
      this.type = type;
   }

   @Override
   public final Message2 create() {
      // For example, new MessageFactory(5).create() returns an ApplePayAccountResponseData, while
      // 29, 100 or -1 all reach the default branch.
      switch(this.type) {
      case 0:
         // Uses the no-argument constructor, leaving walletId, paymentAccountId and money null
         // until they are set or decoded.
         return new WalletTopUpRequest();
      case 1:
         return new Address2();
      case 2:
         return new AccountInfo();
      case 3:
         return new AckRequest();
      case 4:
         return new ApplePayAccountRequestData();
      case 5:
         return new ApplePayAccountResponseData();
      case 6:
         return new ApplePayPaymentRequest();
      case 7:
         return new ApplePayPaymentResponse();
      case 8:
         return new ApplePayStripeAccountRequestData();
      case 9:
         return new ApplePayStripeAccountResponseData();
      case 10:
         return new ApplePayStripePaymentRequestData();
      case 11:
         return new ApplePayStripePaymentResponseData();
      case 12:
         return new ApplePayTokenData();
      case 13:
         return new AuthFailedResponse();
      case 14:
         return new AuthSucceededResponse();
      case 15:
         return new AuthenticateRequest();
      case 16:
         return new AuthenticateResponse();
      case 17:
         return new AuthenticationPasswordRequest();
      case 18:
         return new AuthenticationPasswordResponse();
      case 19:
         return new AutocompleteHint();
      case 20:
         return new AutocompleteRequest();
      case 21:
         return new AutocompleteResponse();
      case 22:
         return new BrandContact();
      case 23:
         return new BrandTheme();
      case 24:
         return new CardAccountRequest();
      case 25:
         return new CardAccountResponse();
      case 26:
         return new CardPaymentRequest();
      case 27:
         return new CardPaymentResponse();
      case 28:
         return new ChangeAccountIdentityRequest();
      // Any number outside 0 to 28 lands here, so an out-of-range type yields a
      // ChangePasswordRequest instead of an error.
      default:
         return new ChangePasswordRequest();
      }
   }
}
