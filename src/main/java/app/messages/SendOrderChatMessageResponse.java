/*
 * Returns the identifier of a sent order chat message as message type 797, with that identifier as
 * its one required field. writeTo emits the type id and the identifier as field 1, throwing
 * MissingFieldException when it is null. readField accepts only field 1. describeTo prints the
 * field by hand, using the state provider's entry for field 1 to decide whether to show, elide or
 * expand it.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.TimePuid;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class SendOrderChatMessageResponse implements Message2 {
   public TimePuid orderChatMessageId;

   @Override
   public final boolean isInitialized() {
      return this.orderChatMessageId != null;
   }

   @Override
   public final int getId() {
      return 797;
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

   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      // Only a null stopClass or this class is accepted; the identifier is then always written,
      // with its class declared only when inlined.
      if (stopClass != null && !stopClass.equals(SendOrderChatMessageResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(SendOrderChatMessageResponse.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 797);
         Class fieldInlined = stopClass != null && stopClass.equals(SendOrderChatMessageResponse.class) ? null : stopClass;
         if (fieldInlined == null) {
            TimePuid orderChatMessageId1 = this.orderChatMessageId;
            if (orderChatMessageId1 == null) {
               throw new MissingFieldException("SendOrderChatMessageResponse", "orderChatMessageId");
            } else {
               writer.writeMessage(1, inlined, inlined ? TimePuid.class : null, orderChatMessageId1);
            }
         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      label40: {
         builder.writeText("SendOrderChatMessageResponse{");
         // The field is left out when its state is active, or when the value is null and the state
         // is not visible. Otherwise "orderChatMessageId*" and "=" are followed by "null", by
         // "{..}" while loading, or by the identifier's own description under the sub-state taken
         // for 8.
         if (!states.isReady()) {
            TimePuid value = this.orderChatMessageId;
            StateQuery state = states.getState(1);
            if (state.isActive() || value == null && !state.isVisible()) {
               break label40;
            }

            builder.buffer.append("orderChatMessageId*");
            builder.writeText("=");
            if (value == null) {
               builder.writeText("null");
            } else if (state.isLoading()) {
               builder.writeText("{..}");
            } else {
               value.describeTo(builder, state.getState(8));
            }
         } else {
            builder.writeText("..}");
            return;
         }
      }

      builder.writeText("}");
   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) {
      // Any other number returns false; a repeated field 1 replaces the earlier identifier.
      if (field != 1) {
         return false;
      } else {
         this.orderChatMessageId = (TimePuid)reader.readMessage(fw);
         return true;
      }
   }

   @Override
   public final String toString() {
      MessageDispatcher3 m = new MessageDispatcher3(this, 14);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }
}
