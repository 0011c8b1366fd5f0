/*
 * Sends a chat text within an order to a recipient, as message type 798 whose three fields are all
 * required. writeTo emits the type id and then orderId, recipientId and text as fields 2, 3 and 4,
 * throwing MissingFieldException at the first null. isInitialized checks the same three fields, so
 * a true result means writeTo will not throw for a missing field. readField maps fields 2 to 4
 * back, and toString renders the message through describeTo.
 */
package app.messages;

import app.helper.MessageWriter;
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
import java.io.IOException;

public final class SendOrderChatMessageRequest implements Message2 {
   public EntityId orderId;
   public EntityId recipientId;
   public String text;

   @Override
   public final boolean isInitialized() {
      if (this.orderId != null && this.recipientId != null && this.text != null) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int getId() {
      return 798;
   }

   @Override
   public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
      MessageSupport.mergeFrom(this, reader, panel);
   }

   @Override
   public final MessageBuilder appendTo(MessageBuilder builder) {
      MessageSupport.appendTo(this, builder);
      return builder;
   }

   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      // Being final, this class accepts only a null stopClass or itself. Past that check
      // fieldInlined is always null, so the fields are always written.
      if (stopClass != null && !stopClass.equals(SendOrderChatMessageRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(SendOrderChatMessageRequest.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 798);
         Class fieldInlined = stopClass != null && stopClass.equals(SendOrderChatMessageRequest.class) ? null : stopClass;
         if (fieldInlined == null) {
            EntityId orderId1 = this.orderId;
            if (orderId1 == null) {
               throw new MissingFieldException("SendOrderChatMessageRequest", "orderId");
            } else {
               writer.writeMessage(2, inlined, inlined ? EntityId.class : null, orderId1);
               EntityId recipientId1 = this.recipientId;
               if (recipientId1 == null) {
                  throw new MissingFieldException("SendOrderChatMessageRequest", "recipientId");
               } else {
                  writer.writeMessage(3, inlined, inlined ? EntityId.class : null, recipientId1);
                  String text1 = this.text;
                  // A null text throws after the type id, orderId and recipientId have already
                  // gone to the writer.
                  if (text1 == null) {
                     throw new MissingFieldException("SendOrderChatMessageRequest", "text");
                  } else {
                     writer.writeString(4, text1);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label19: {
         builder.writeText("SendOrderChatMessageRequest{");
         // With a ready state provider only the name and "..}" are written. Otherwise all three
         // fields are printed, each marked with an asterisk as required.
         if (states.isReady()) {
            value = "..}";
         } else {
            TextFieldPrinter fields = new TextFieldPrinter(builder, states);
            fields.appendField(2, "orderId*", this.orderId);
            fields.appendField(3, "recipientId*", this.recipientId);
            fields.appendString(4, "text*", this.text);
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) throws IOException {
      // Each number overwrites its field, so a repeated field keeps the last value; numbers other
      // than 2, 3 and 4 return false.
      switch(field) {
      case 2:
         this.orderId = (EntityId)reader.readMessage(fw);
         return true;
      case 3:
         this.recipientId = (EntityId)reader.readMessage(fw);
         return true;
      case 4:
         this.text = reader.readString();
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      // The text comes straight from describeTo, using StateProvider.DEFAULT_MODE and a fresh
      // MessageBuilder, rather than through Logger.toText as in the other messages.
      int serviceID = MessageSupport.version;
      MessageBuilder m = new MessageBuilder();
      this.describeTo(m, StateProvider.DEFAULT_MODE);
      return m.toString();
   }
}
