/*
 * Describes a wallet top-up: the wallet and the payment account as EntityId messages, an amount as
 * Money, and optional raw request bytes. Unlike the other messages here, this class can be
 * subclassed. Subclasses supply their own type id and writeTo but reuse writeFields, which writes
 * the fields only when the class argument is null or this class. writeTo writes the type id and
 * then calls writeFields through dynamic dispatch, so a subclass override runs first. readField
 * maps fields 2, 3, 4 and 100 back onto the object.
 */
package app.payment2;

import java.io.IOException;

import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public class WalletTopUpRequest implements Message2 {
   public EntityId walletId;
   public EntityId paymentAccountId;
   public Money money;
   public byte[] requestData;

   /**
    * Copies references only, so the source and the copy share the same EntityId, Money and byte
    * array objects.
    */
   public WalletTopUpRequest(WalletTopUpRequest that) {
      this.walletId = that.walletId;
      this.paymentAccountId = that.paymentAccountId;
      this.money = that.money;
      this.requestData = that.requestData;
   }

   public void writeFields(MessageWriter output, boolean isRequest, Class cls) throws IOException {
      // Normalises this class to null; any other non-null class skips the whole block and writes
      // nothing.
      if (cls != null && cls.equals(WalletTopUpRequest.class)) {
         cls = null;
      }

      if (cls == null) {
         // The required fields are checked in order, each just before it is written, so a later
         // missing field throws after the earlier ones are already in the output.
         if (this.walletId == null) {
            throw new MissingFieldException("ApiWalletTopUpRequest", "walletId");
         } else {
            Class targetClass = EntityId.class;
            output.writeMessage(2, isRequest, isRequest ? EntityId.class : null, this.walletId);
            if (this.paymentAccountId == null) {
               throw new MissingFieldException("ApiWalletTopUpRequest", "paymentAccountId");
            } else {
               output.writeMessage(3, isRequest, isRequest ? targetClass : null, this.paymentAccountId);
               if (this.money == null) {
                  throw new MissingFieldException("ApiWalletTopUpRequest", "money");
               } else {
                  output.writeMessage(4, isRequest, isRequest ? Money.class : null, this.money);
                  // requestData is optional and goes out as field 100; a null array is simply
                  // omitted.
                  if (this.requestData != null) {
                     output.writeBytes(100, this.requestData);
                  }

               }
            }
         }
      }
   }

   @Override
   public boolean isPresent() {
      // Covers exactly the three fields that writeFields requires.
      return this.walletId != null && this.paymentAccountId != null && this.money != null;
   }

   @Override
   public int getId() {
      return 1118;
   }

   @Override
   public final void decode(MessageReader input, ExpandablePanel msg) throws MessageException {
      MessageSupport.parseFrom(this, input, msg);
   }

   @Override
   public final MessageBuilder encode(MessageBuilder out) {
      MessageSupport.serialize(this, out);
      return out;
   }

   @Override
   public void writeTo(MessageWriter output, boolean flag, Class parent) throws IOException {
      // The message uses getClass, so when a subclass delegates here with a foreign parent, the
      // error names the subclass.
      if (parent != null && !parent.equals(WalletTopUpRequest.class)) {
         throw new RuntimeException(StringUtils.join(String.valueOf(this.getClass()), " does not extends ", String.valueOf(parent)));
      } else {
         output.writeInt(1, 1118);
         // Dispatches virtually, so for a subclass instance its writeFields override runs first
         // and passes the class on to the base version.
         this.writeFields(output, flag, parent);
      }
   }

   @Override
   public void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiWalletTopUpRequest{");
      String end;
      // A ready state prints "ApiWalletTopUpRequest{..}"; otherwise the three required messages
      // are starred and requestData is printed without a star.
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printMessage(2, "walletId*", this.walletId);
         printer.printMessage(3, "paymentAccountId*", this.paymentAccountId);
         printer.printMessage(4, "money*", this.money);
         printer.printValue(this.requestData, 100, "requestData");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public boolean readField(MessageReader input, ExpandablePanel msg, int i) throws IOException {
      // For example, field 4 is cast to Money and stored, field 100 reads raw bytes, and any
      // number from 5 to 99 or outside the listed cases returns false.
      switch(i) {
      case 2:
         this.walletId = (EntityId)input.readMessage(msg);
         return true;
      case 3:
         this.paymentAccountId = (EntityId)input.readMessage(msg);
         return true;
      case 4:
         this.money = (Money)input.readMessage(msg);
         return true;
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 99:
      default:
         return false;
      case 100:
         this.requestData = input.readBytes();
         return true;
      }
   }

   @Override
   public String toString() {
      return Logger.describe(new ModelPrinter(this, 27));
   }

   /**
    * Sets the three required fields and leaves requestData null.
    */
   public WalletTopUpRequest(EntityId walletId, EntityId paymentAccountId, Money money) {
      this.walletId = walletId;
      this.paymentAccountId = paymentAccountId;
      this.money = money;
   }

   /**
    * Used by MessageFactory for type 0; the fields stay null until they are set or decoded.
    */
   public WalletTopUpRequest() {
   }
}
