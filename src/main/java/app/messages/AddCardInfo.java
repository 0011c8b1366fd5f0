/*
 * Holds the data for adding a card through a payment gateway and converts it between the binary
 * message format and a readable text form. writeTo emits the type id 649 under tag 1, then
 * writeFields emits each field under its own tag, while readField fills one field for the tag it
 * is given. Four fields are required: isValid checks them, and writeFields throws
 * MissingFieldException when one is null, while clientKey is optional. The class is not final, and
 * PayuAddCardInfo overrides writeFields, readField and appendFields and calls back into these
 * versions for the base fields.
 */
package app.messages;

import app.payment3.EntityId;
import app.logging.Logger;
import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.util.StringUtils;
import app.text.format.MessageBuilder;
import java.io.IOException;

public class AddCardInfo implements Message2 {
   /**
    * Required; written as a nested EntityId message under tag 1.
    */
   public EntityId paymentGatewayId;
   public String name;
   /**
    * Required; only its numeric code goes on the wire under tag 4, and readField maps the number
    * back through its switch.
    */
   public PaymentGateway paymentGateway;
   /**
    * Optional; when null it is left out of the output entirely.
    */
   public String clientKey;
   /**
    * Boxed, so null means unset and is rejected on write, while false is still written.
    */
   public Boolean sandbox;

   /**
    * Writes this class's fields only when target is null or AddCardInfo itself; any other target
    * passes through unchanged and suppresses all output here. PayuAddCardInfo passes null when it
    * is written as itself, so these base fields come before its own. Fields go out in tag order 1,
    * 3, 4, 7, 10, and when a required field is null the exception is thrown after the earlier
    * fields have already reached the writer.
    */
   public void writeFields(MessageWriter writer, boolean withType, Class target) throws IOException {
      Class fieldsTarget;
      if (target != null && target.equals(AddCardInfo.class)) {
         fieldsTarget = null;
      } else {
         fieldsTarget = target;
      }

      if (fieldsTarget == null) {
         if (this.paymentGatewayId == null) {
            throw new MissingFieldException("AddCardInfo", "paymentGatewayId");
         } else {
            // When withType is true the EntityId class is passed along as the nested message's
            // declared type; otherwise null is passed.
            writer.writeMessage(1, withType, withType ? EntityId.class : null, this.paymentGatewayId);
            if (this.name == null) {
               throw new MissingFieldException("AddCardInfo", "name");
            } else {
               writer.writeString(3, this.name);
               if (this.paymentGateway == null) {
                  throw new MissingFieldException("AddCardInfo", "paymentGateway");
               } else {
                  writer.writeEnum(4, this.paymentGateway.code);
                  if (this.clientKey != null) {
                     writer.writeString(7, this.clientKey);
                  }

                  if (this.sandbox == null) {
                     throw new MissingFieldException("AddCardInfo", "sandbox");
                  } else {
                     writer.writeBoolean(10, this.sandbox);
                  }
               }
            }
         }
      }
   }

   @Override
   public boolean isValid() {
      // Checks the same four fields that writeFields rejects when null, so a true result means
      // writeFields will not throw MissingFieldException for this class's fields; clientKey is not
      // checked.
      return this.paymentGatewayId != null && this.name != null && this.paymentGateway != null && this.sandbox != null;
   }

   @Override
   public int getId() {
      // Type id that writeTo emits under tag 1 before the fields.
      return 649;
   }

   @Override
   public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
      MessageSupport.mergeFrom(this, reader, registry);
   }

   @Override
   public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
      MessageSupport.appendUnknownFields(this, builder);
      return builder;
   }

   /**
    * Rejects any target other than null or this class with a RuntimeException; because
    * this.getClass() is used, a subclass instance reports its own name. PayuAddCardInfo routes a
    * target of AddCardInfo.class here.
    */
   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      if (target != null && !target.equals(AddCardInfo.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(this.getClass()), " does not extends ", String.valueOf(target)));
      } else {
         // Example: for target AddCardInfo.class on a PayuAddCardInfo instance, id 649 is written,
         // then writeFields dispatches to the subclass override, which passes AddCardInfo.class on
         // to this writeFields, writes the base fields and skips accountId.
         writer.writeInt(1, 649);
         this.writeFields(writer, withType, target);
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("AddCardInfo{");
      String suffix;
      // When state.isReady() is true the field list is replaced by "..}"; otherwise each field is
      // printed with its tag, and the names ending in "*" are exactly the fields writeFields
      // requires.
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printMessage(1, "paymentGatewayId*", this.paymentGatewayId);
         printer.printString(3, "name*", this.name);
         printer.printValue(this.paymentGateway, 4, "paymentGateway*");
         printer.printString(7, "clientKey", this.clientKey);
         printer.printValue(this.sandbox, 10, "sandbox*");
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   /**
    * Handles tags 1, 3, 4, 7 and 10 and returns true; any other tag returns false before anything
    * is read. A repeated tag overwrites the earlier value.
    */
   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
      boolean handled = false;
      if (tag != 1) {
         if (tag != 7) {
            if (tag != 10) {
               if (tag != 3) {
                  if (tag != 4) {
                     return handled;
                  }

                  // Unknown gateway codes leave the field null
                  PaymentGateway gateway = null;
                  // Example: a read value of 2 sets STRIPE and 4 sets PAYU; 3 and 10 share the
                  // default branch with every value outside 0 to 37.
                  switch(reader.readInt()) {
                  case 0:
                     gateway = PaymentGateway.PAY_GATE;
                     break;
                  case 1:
                     gateway = PaymentGateway.BRAINTREE;
                     break;
                  case 2:
                     gateway = PaymentGateway.STRIPE;
                     break;
                  case 3:
                  case 10:
                  default:
                     break;
                  case 4:
                     gateway = PaymentGateway.PAYU;
                     break;
                  case 5:
                     gateway = PaymentGateway.PAYURU;
                     break;
                  case 6:
                     gateway = PaymentGateway.HYPERPAY;
                     break;
                  case 7:
                     gateway = PaymentGateway.MERCADO_PAGO;
                     break;
                  case 8:
                     gateway = PaymentGateway.OBSOLETE_PAYFORT_START;
                     break;
                  case 9:
                     gateway = PaymentGateway.CHECKOUT_COM;
                     break;
                  case 11:
                     gateway = PaymentGateway.BEPAID;
                     break;
                  case 12:
                     gateway = PaymentGateway.FLOCASH;
                     break;
                  case 13:
                     gateway = PaymentGateway.WHOOSH;
                     break;
                  case 14:
                     gateway = PaymentGateway.MOCK;
                     break;
                  case 15:
                     gateway = PaymentGateway.CREDIMAX;
                     break;
                  case 16:
                     gateway = PaymentGateway.SMPAY;
                     break;
                  case 17:
                     gateway = PaymentGateway.FIRST_ATLANTIC_COMMERCE;
                     break;
                  case 18:
                     gateway = PaymentGateway.OMANNET;
                     break;
                  case 19:
                     gateway = PaymentGateway.ZOOZ;
                     break;
                  case 20:
                     gateway = PaymentGateway.ZOOZ_PIX;
                     break;
                  case 21:
                     gateway = PaymentGateway.CHECKOUT_COM_APPLE_PAY;
                     break;
                  case 22:
                     gateway = PaymentGateway.SMART_PAY;
                     break;
                  case 23:
                     gateway = PaymentGateway.D_LOCAL;
                     break;
                  case 24:
                     gateway = PaymentGateway.IPAY;
                     break;
                  case 25:
                     gateway = PaymentGateway.MIDTRANS;
                     break;
                  case 26:
                     gateway = PaymentGateway.E_COM_CHARGE;
                     break;
                  case 27:
                     gateway = PaymentGateway.MIDTRANS_GOPAY;
                     break;
                  case 28:
                     gateway = PaymentGateway.FLOCASH_MTN;
                     break;
                  case 29:
                     gateway = PaymentGateway.MONTY_PAY;
                     break;
                  case 30:
                     gateway = PaymentGateway.STRIPE_APPLE_PAY;
                     break;
                  case 31:
                     gateway = PaymentGateway.FONDY;
                     break;
                  case 32:
                     gateway = PaymentGateway.FLOCASH_MPESA;
                     break;
                  case 33:
                     gateway = PaymentGateway.HYPERPAY_APPLE_PAY;
                     break;
                  case 34:
                     gateway = PaymentGateway.ZAIN_CASH;
                     break;
                  case 35:
                     gateway = PaymentGateway.PAY_WAY;
                     break;
                  case 36:
                     gateway = PaymentGateway.FAWRY;
                     break;
                  case 37:
                     gateway = PaymentGateway.DANA_E_WALLET;
                     break;
                  }

                  // Assigned even when null, so an unrecognised code clears a gateway read
                  // earlier.
                  this.paymentGateway = gateway;
               } else {
                  this.name = reader.readString();
               }
            } else {
               this.sandbox = reader.readBoolean();
            }
         } else {
            this.clientKey = reader.readString();
         }
      } else {
         // If the reader returns a message of another type, this cast throws ClassCastException.
         this.paymentGatewayId = (EntityId) reader.readMessage(registry);
      }

      return true;
   }

   @Override
   public String toString() {
      MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 2);
      int marker = MessageSupport.initMarker;
      return Logger.format(dispatcher);
   }
}
