/*
 * Carries an order id, a confirmation id, secondary operator order details, an optional proposal
 * id and a manual-assign flag as message type 1683. writeTo emits the type id and then fields 1 to
 * 5 in number order. It throws MissingFieldException at the first of the three required fields
 * that is null. mergeFrom hands the reader to MessageSupport, and readField stores each field
 * number it recognises. isInitialized checks the same three fields that writeTo requires.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.util4.StackTracePrinter;
import java.io.IOException;

public final class ConfirmOrderUpdateOperatorRequest implements Message2 {
   public EntityId orderId;
   public EntityId confirmationId;
   public SecondaryOperatorOrderDetails secondaryOperatorOrderDetails;
   public EntityId proposalId;
   public boolean manualAssign;

   /**
    * True only when all three fields that writeTo refuses to leave out are set; proposalId and
    * manualAssign do not count.
    */
   @Override
   public final boolean isInitialized() {
      if (this.orderId != null && this.confirmationId != null && this.secondaryOperatorOrderDetails != null) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int getId() {
      return 1683;
   }

   @Override
   public final void mergeFrom(MessageReader reader, ExpandablePanel fw) throws MessageException {
      MessageSupport.mergeFrom(this, reader, fw);
   }

   @Override
   public final MessageBuilder appendTo(MessageBuilder builder) {
      MessageSupport.appendTo(this, builder);
      return builder;
   }

   /**
    * The class is final and implements Message2 directly, so any non-null stopClass other than
    * this class is rejected with a RuntimeException. Past that check stopClass is either null or
    * this class, so fieldInlined is always null and the field block always runs.
    */
   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      if (stopClass != null && !stopClass.equals(ConfirmOrderUpdateOperatorRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(ConfirmOrderUpdateOperatorRequest.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 1683);
         Class fieldInlined = stopClass != null && stopClass.equals(ConfirmOrderUpdateOperatorRequest.class) ? null : stopClass;
         if (fieldInlined == null) {
            EntityId orderId1 = this.orderId;
            if (orderId1 == null) {
               // A null required field throws only after the earlier fields were written, so the
               // writer already holds part of the message; for example a null confirmationId
               // leaves the type id and orderId written.
               throw new MissingFieldException("ConfirmOrderUpdateOperatorRequest", "orderId");
            } else {
               // When inlined is true the nested message's class is passed along with it;
               // otherwise null is passed.
               writer.writeMessage(1, inlined, inlined ? EntityId.class : null, orderId1);
               EntityId confirmationId1 = this.confirmationId;
               if (confirmationId1 == null) {
                  throw new MissingFieldException("ConfirmOrderUpdateOperatorRequest", "confirmationId");
               } else {
                  writer.writeMessage(2, inlined, inlined ? EntityId.class : null, confirmationId1);
                  SecondaryOperatorOrderDetails secondaryOperatorOrderDetails1 = this.secondaryOperatorOrderDetails;
                  if (secondaryOperatorOrderDetails1 == null) {
                     throw new MissingFieldException("ConfirmOrderUpdateOperatorRequest", "secondaryOperatorOrderDetails");
                  } else {
                     writer.writeMessage(3, inlined, inlined ? SecondaryOperatorOrderDetails.class : null, secondaryOperatorOrderDetails1);
                     EntityId proposalId1 = this.proposalId;
                     if (proposalId1 != null) {
                        writer.writeMessage(4, inlined, inlined ? EntityId.class : null, proposalId1);
                     }

                     boolean manualAssign1 = this.manualAssign;
                     // manualAssign is written only when true, and proposalId only when non-null.
                     // For false or null a reader sees no field and keeps the value its object
                     // already had.
                     if (manualAssign1) {
                        writer.writeBool(5, manualAssign1);
                     }

                  }
               }
            }
         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label23: {
         builder.writeText("ConfirmOrderUpdateOperatorRequest{");
         // A ready state provider cuts the text to the name and "..}" with no fields. Otherwise
         // each field is printed by number and name, with an asterisk marking the three required
         // ones.
         if (states.isReady()) {
            value = "..}";
         } else {
            TextFieldPrinter fields = new TextFieldPrinter(builder, states);
            fields.appendField(1, "orderId*", this.orderId);
            fields.appendField(2, "confirmationId*", this.confirmationId);
            fields.appendField(3, "secondaryOperatorOrderDetails*", this.secondaryOperatorOrderDetails);
            fields.appendField(4, "proposalId", this.proposalId);
            fields.appendValue(this.manualAssign, 5, "manualAssign");
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) throws MessageException {
      // Each recognised number overwrites its field, so a repeated number keeps the last value
      // read; any other number returns false, reporting the field as not consumed.
      switch(field) {
      case 1:
         this.orderId = (EntityId)reader.readMessage(fw);
         return true;
      case 2:
         this.confirmationId = (EntityId)reader.readMessage(fw);
         return true;
      case 3:
         this.secondaryOperatorOrderDetails = (SecondaryOperatorOrderDetails)reader.readMessage(fw);
         return true;
      case 4:
         this.proposalId = (EntityId)reader.readMessage(fw);
         return true;
      case 5:
         this.manualAssign = reader.readBool();
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      StackTracePrinter m = new StackTracePrinter(1, this);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }
}
