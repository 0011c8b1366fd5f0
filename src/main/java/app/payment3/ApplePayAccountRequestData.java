/*
 * Message type 1490 that has no fields of its own and leaves field writing and description to
 * PaymentAccountRequestData, adding only its type id and its name. writeTo puts the id first only
 * when the target is this class or none, and then writeFields passes the work to the parent.
 * readField claims no tags.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class ApplePayAccountRequestData extends PaymentAccountRequestData {
   @Override
   public void writeTo(MessageWriter out, boolean messageExpanded, Class maxParent) throws IOException {
      // When a parent class is the target, the whole write is left to PaymentAccountRequestData,
      // including which id goes out.
      if(maxParent != null && !maxParent.equals(ApplePayAccountRequestData.class)) {
         super.writeTo(out, messageExpanded, maxParent);
      } else {
         out.writeInt(1, 1490);
         this.writeFields(out, messageExpanded, maxParent);
      }

   }

   @Override
   public void writeFields(MessageWriter out, boolean messageExpanded, Class maxParent) throws IOException {
      // A target of this class is turned into null so the parent writes its fields as if no limit
      // were set; any other target passes through unchanged.
      super.writeFields(out, messageExpanded, maxParent != null && maxParent.equals(ApplePayAccountRequestData.class) ? null : maxParent);
   }

   @Override
   public boolean isPresent() {
      return true;
   }

   @Override
   public int getId() {
      return 1490;
   }

   @Override
   public final String toString() {
      int mode = MessageSupport.PRINT_MODE;
      MessageBuilder builder = new MessageBuilder();
      this.describe(builder, StateProvider.DEFAULT_MODE);
      return builder.toString();
   }

   @Override
   public final void describe(MessageBuilder builder, StateProvider states) {
      builder.writeText("ApplePayAccountRequestData{");
      if(states.isReady()) {
         builder.writeText("..}");
      } else {
         // Output here is 'ApplePayAccountRequestData{', then the parent's text, then ', }'.
         super.describe(builder, states);
         builder.writeText(", ");
         builder.writeText("}");
      }
   }

   @Override
   public final boolean readField(MessageReader in, ExpandablePanel panel, int tag) {
      // Returns false for every tag, so this class itself claims no field while reading.
      return false;
   }
}
