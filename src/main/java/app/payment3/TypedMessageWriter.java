/*
 * Formats one message as text, choosing from an integer type how to print it. formatTo casts
 * message to the class that the type number names and calls that class's own printing method with
 * StateProvider.DEFAULT_MODE. Two types, ClientAddAppFeedbackResponse and DeleteCardResponse, are
 * written inline from a single field instead. Nothing checks the pairing, so the caller must give
 * each message its matching type number; a mismatch ends in a ClassCastException when formatTo
 * runs, not at construction.
 */
package app.payment3;

import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import log.config.LogMode;

public final class TypedMessageWriter implements Formattable {
   /**
    * Selects the branch in formatTo: each of 0 to 28 names one message class, and any other value
    * is treated as DomainSettingsRequest.
    */
   public final int messageType;
   /**
    * Must be an instance of the class that messageType selects.
    */
   public final Message2 message;

   /**
    * The constructor takes the message first and the type second, the reverse of the field order.
    */
   public TypedMessageWriter(Message2 message, int type) {
      this.messageType = type;
      this.message = message;
   }

   @Override
   public final void formatTo(MessageBuilder builder) {
      switch(this.messageType) {
      case 0: {
         // Every delegating branch passes StateProvider.DEFAULT_MODE, and no other mode can be
         // supplied from outside.
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((ApplePayAccountResponseData)this.message).describeTo(builder, mode);
         break;
      }
      case 1: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((ApplePayStripePaymentResponseData)this.message).describeTo(builder, mode);
         break;
      }
      case 2: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AuthFailedResponse)this.message).describe(builder, mode);
         break;
      }
      case 3: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AuthSucceededResponse)this.message).print(builder, mode);
         break;
      }
      case 4: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AuthenticateResponse)this.message).describeTo(builder, mode);
         break;
      }
      case 5: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AuthenticationPasswordResponse)this.message).describeTo(builder, mode);
         break;
      }
      case 6: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AutocompleteHint)this.message).describeTo(builder, mode);
         break;
      }
      case 7: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AutocompleteResponse)this.message).describeTo(builder, mode);
         break;
      }
      case 8: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((BrandContact)this.message).describeFields(builder, mode);
         // Returning instead of breaking has the same effect, since nothing follows the switch.
         return;
      }
      case 9: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CardAccountResponse)this.message).appendFields(builder, mode);
         break;
      }
      case 10: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CardPaymentResponse)this.message).appendFields(builder, mode);
         break;
      }
      case 11: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((ChangeAccountIdentityRequest)this.message).describe(builder, mode);
         break;
      }
      case 12: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((ChangePasswordRequest)this.message).printTo(builder, mode);
         break;
      }
      case 13: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CheckAccountIdentityResponse)this.message).describeTo(builder, mode);
         break;
      }
      case 14: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((Conflict)this.message).printTo(builder, mode);
         break;
      }
      case 15: {
         // ClientAddAppFeedbackResponse is printed here from its success field, such as
         // 'ClientAddAppFeedbackResponse{success*=true}', with no state checks.
         ClientAddAppFeedbackResponse response = (ClientAddAppFeedbackResponse)this.message;
         builder.writeText("ClientAddAppFeedbackResponse{");
         Boolean success = response.success;
         builder.buffer.append("success*");
         builder.writeText("=");
         builder.writeValue(success);
         builder.writeText("}");
         break;
      }
      case 16: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AnalyticEventMessage)this.message).appendFields(builder, mode);
         break;
      }
      case 17: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((AppFeedbackConfigMessage)this.message).appendFields(builder, mode);
         break;
      }
      case 18: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((Company)this.message).appendTo(builder, mode);
         break;
      }
      case 19: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CreditCard)this.message).describeTo(builder, mode);
         break;
      }
      case 20: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CreditCardError)this.message).describeTo(builder, mode);
         break;
      }
      case 21: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((CreditCardInfo)this.message).appendTo(builder, mode);
         break;
      }
      case 22: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DanaWalletPaymentResponse)this.message).appendFields(builder, mode);
         break;
      }
      case 23: {
         // DeleteCardResponse is likewise printed inline from its result field, as
         // 'DeleteCardResponse{result*=' plus the result value plus '}'.
         DeleteCardResponse response = (DeleteCardResponse)this.message;
         builder.writeText("DeleteCardResponse{");
         DeleteCardResult result = response.result;
         builder.buffer.append("result*");
         builder.writeText("=");
         builder.writeValue(result);
         builder.writeText("}");
         break;
      }
      case 24: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DeleteProfileResponse)this.message).describeTo(builder, mode);
         break;
      }
      case 25: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DirectionsRequest)this.message).describe(builder, mode);
         break;
      }
      case 26: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DirectionsResponse)this.message).describe(builder, mode);
         break;
      }
      case 27: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DistanceMatrixRequest)this.message).print(builder, mode);
         break;
      }
      case 28: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DistanceMatrixResponse)this.message).print(builder, mode);
         break;
      }
      // Any type number not listed lands here, including negatives and values above 28, so message
      // must then be a DomainSettingsRequest.
      default: {
         LogMode mode = StateProvider.DEFAULT_MODE;
         ((DomainSettingsRequest)this.message).describeTo(builder, mode);
      }
      }

   }
}
