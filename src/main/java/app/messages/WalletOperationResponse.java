/*
 * Carries a required success flag, an optional wallet id and an optional error code, and converts
 * them between the message format and a text form. writeTo emits the type id 987 under tag 1, then
 * the fields under tags 2, 3 and 4, with the error written as its numeric value. readField turns
 * that value back into a WalletErrorCode through a fixed switch. isValid requires only success,
 * which is also the only field whose absence makes writeTo throw MissingFieldException.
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

public final class WalletOperationResponse implements Message2 {
   /**
    * Boxed, so null means unset; both true and false are written.
    */
   public Boolean success;
   public EntityId walletId;
   /**
    * Written as its value field and read back through the switch in readField, where only values 0
    * to 3 map to a code.
    */
   public WalletErrorCode error;

   @Override
   public boolean isValid() {
      return this.success != null;
   }

   @Override
   public int getId() {
      return 987;
   }

   @Override
   public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
      MessageSupport.mergeFrom(this, reader, registry);
   }

   @Override
   public MessageBuilder appendUnknownFields(MessageBuilder builder) {
      MessageSupport.appendUnknownFields(this, builder);
      return builder;
   }

   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      // Any target other than null or this class throws a RuntimeException; both accepted targets
      // set fieldsTarget to null, so the field block always runs.
      if (target != null && !target.equals(WalletOperationResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(WalletOperationResponse.class), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 987);
         Class fieldsTarget;
         if (target != null && target.equals(WalletOperationResponse.class)) {
            fieldsTarget = null;
         } else {
            fieldsTarget = target;
         }

         if (fieldsTarget == null) {
            // success is checked before anything but the type id has been written.
            if (this.success == null) {
               throw new MissingFieldException("WalletOperationResponse", "success");
            } else {
               writer.writeBoolean(2, this.success);
               if (this.walletId != null) {
                  writer.writeMessage(3, withType, withType ? EntityId.class : null, this.walletId);
               }

               if (this.error != null) {
                  writer.writeEnum(4, this.error.value);
               }

            }
         }
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("WalletOperationResponse{");
      String suffix;
      if (state.isReady()) {
         // When state.isReady() is true the three fields are replaced by "..}".
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printValue(this.success, 2, "success*");
         printer.printMessage(3, "walletId", this.walletId);
         printer.printValue(this.error, 4, "error");
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws MessageException {
      // Returns false for tags other than 2, 3 and 4 without reading; a repeated tag replaces the
      // earlier value.
      boolean handled = false;
      if (tag != 2) {
         if (tag != 3) {
            if (tag != 4) {
               return handled;
            }

            WalletErrorCode code;
            // Example: 2 maps to WITHDRAW_REQUEST_NOT_VALID, while 4 or -1 reach default and set
            // error to null.
            switch(reader.readInt()) {
            case 0:
               code = WalletErrorCode.GENERAL_ERROR;
               break;
            case 1:
               code = WalletErrorCode.TOPUP_REQUEST_NOT_VALID;
               break;
            case 2:
               code = WalletErrorCode.WITHDRAW_REQUEST_NOT_VALID;
               break;
            case 3:
               code = WalletErrorCode.COMPENSATE_REQUEST_NOT_VALID;
               break;
            default:
               code = null;
            }

            // Assigned even when null, so an unmatched value clears an error read earlier.
            this.error = code;
         } else {
            // If the reader returns a message of another type, this cast throws
            // ClassCastException.
            this.walletId = (EntityId) reader.readMessage(registry);
         }
      } else {
         this.success = reader.readBoolean();
      }

      return true;
   }

   @Override
   public String toString() {
      MessageFormatter formatter = new MessageFormatter(this, 25);
      int marker = MessageSupport.initMarker;
      return Logger.format(formatter);
   }
}
