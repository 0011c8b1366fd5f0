/*
 * Message type 142 holding one required pushToken string. writeTo emits the type id and then the
 * token, and refuses a null token. readField takes the token back from field number 1. describe
 * prints it through TextFieldPrinter unless the provider is ready.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class UpdatePushTokenRequest implements Message2 {
   public String pushToken;

   @Override
   public void writeTo(MessageWriter out, boolean messageExpanded, Class<?> maxParent) throws IOException {
      // Only null or this class may be passed as the target; any other class throws before
      // anything is written.
      if(maxParent != null && !maxParent.equals(UpdatePushTokenRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(UpdatePushTokenRequest.class), " does not extends ", String.valueOf(maxParent)));
      }

      if(maxParent == null || maxParent.equals(UpdatePushTokenRequest.class)) {
         maxParent = null;
      }

      out.writeInt(1, 142);
      if(maxParent == null) {
         // The type id is already written when a missing token throws, so out can be left holding
         // a partial message.
         if(this.pushToken == null) {
            throw new MissingFieldException("UpdatePushTokenRequest", "pushToken");
         }

         // The token goes out under field number 1, the same number that readField accepts.
         out.writeString(1, this.pushToken);
      }

   }

   @Override
   public boolean isPresent() {
      // Presence follows the required token alone.
      return this.pushToken != null;
   }

   @Override
   public int getId() {
      return 142;
   }

   @Override
   public final String toString() {
      int mode = MessageSupport.PRINT_MODE;
      MessageBuilder builder = new MessageBuilder();
      this.describe(builder, StateProvider.DEFAULT_MODE);
      return builder.toString();
   }

   @Override
   public final MessageBuilder encode(MessageBuilder builder) {
      MessageSupport.print(this, builder);
      return builder;
   }

   @Override
   public final void describe(MessageBuilder builder, StateProvider states) {
      builder.writeText("UpdatePushTokenRequest{");
      // A ready provider collapses the output to 'UpdatePushTokenRequest{..}'; otherwise the token
      // is printed with an asterisk on its name.
      if(states.isReady()) {
         builder.writeText("..}");
      } else {
         (new TextFieldPrinter(builder, states)).printString(1, "pushToken*", this.pushToken);
         builder.writeText("}");
      }
   }

   @Override
   public final void mergeFrom(MessageReader in, ExpandablePanel target) throws MessageException {
      MessageSupport.merge(this, in, target);
   }

   @Override
   public final boolean readField(MessageReader in, ExpandablePanel panel, int tag) throws IOException {
      // Only tag 1 is claimed, and every other tag returns false.
      if(tag != 1) {
         return false;
      } else {
         this.pushToken = in.readString();
         return true;
      }
   }
}
