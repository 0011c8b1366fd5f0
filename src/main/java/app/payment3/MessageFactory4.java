/*
 * Creates message instances from a variant number fixed at construction, giving MessageCreator
 * callers a new object of one type on each create call.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class MessageFactory4 implements MessageCreator {

   /**
    * Set once and never changed, so one factory always yields the same message type.
    */
   private final int variant;

   public MessageFactory4(int variant) {
      this.variant = variant;
   }

   @Override
   public Message2 create() {
      // Variants 0 to 28 each select one class; for example 16 yields a new ResponseEnvelope. Any
      // other value, whether negative or 29 and above, falls to the default and yields
      // TopUpRequest.
      switch (variant) {
         case 0: return new PhoneVerificationTypesResponse();
         case 1: return new Ping();
         case 2: return new PixAccountRequestData();
         case 3: return new PixAccountResponseData();
         case 4: return new PixPaymentRequest();
         case 5: return new PixPaymentResponseData();
         case 6: return new PlaceDetailsRequest();
         case 7: return new PlaceDetailsResponse();
         case 8: return new Pong();
         case 9: return new ProfileAndCompany();
         case 10: return new ProfileDocument();
         case 11: return new ProfileProperties();
         case 12: return new ProfileRestriction();
         case 13: return new ProfilesAndCompanies();
         case 14: return new RemoteDisconnect();
         case 15: return new ResetNotification();
         case 16: return new ResponseEnvelope();
         case 17: return new ServerError();
         case 18: return new SessionReadyMessage();
         case 19: return new StopPoint();
         case 20: return new StringDoubleEntry();
         case 21: return new StringEntry();
         case 22: return new StringEntryCollection();
         case 23: return new Time();
         case 24: return new TimePuid();
         case 25: return new TimeZoneRequest();
         case 26: return new TimeZoneResponse();
         case 27: return new TimestampRequest();
         case 28: return new TimestampResponse();
         default: return new TopUpRequest();
      }
   }

}
