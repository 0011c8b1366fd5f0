/*
 * Extends the card-adding message with a required accountId under tag 21 and its own type id 652.
 * writeTo, writeFields, readField and appendFields each handle accountId themselves and defer the
 * base fields to AddCardInfo. Writing with target AddCardInfo.class goes through the base writeTo
 * and drops accountId, so the output is a plain AddCardInfo with id 649.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.format2.Formatter;
import java.io.IOException;

public final class PayuAddCardInfo extends AddCardInfo {
   public String accountId;

   @Override
   public void writeFields(MessageWriter writer, boolean withType, Class target) throws IOException {
      Class fieldsTarget;
      // Mapping its own class to null makes the base write its fields and lets accountId follow; a
      // target of AddCardInfo.class is passed on unchanged, so the base still writes while
      // accountId is skipped.
      if (target != null && target.equals(PayuAddCardInfo.class)) {
         fieldsTarget = null;
      } else {
         fieldsTarget = target;
      }

      super.writeFields(writer, withType, fieldsTarget);
      if (fieldsTarget == null) {
         // Thrown only after all the base fields have been written.
         if (this.accountId == null) {
            throw new MissingFieldException("PayuAddCardInfo", "accountId");
         } else {
            writer.writeString(21, this.accountId);
         }
      }
   }

   @Override
   public boolean isValid() {
      // Also true only when every required base field is set.
      return super.isValid() && this.accountId != null;
   }

   @Override
   public int getId() {
      return 652;
   }

   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      // Any other target class is handled by the base message
      if (target != null && !target.equals(PayuAddCardInfo.class)) {
         super.writeTo(writer, withType, target);
      } else {
         writer.writeInt(1, 652);
         this.writeFields(writer, withType, target);
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("PayuAddCardInfo{");
      // The base appendFields runs inside this class's braces with the same state, so the text
      // nests a complete AddCardInfo{...} block before accountId.
      if (state.isReady()) {
         builder.writeText("..}");
      } else {
         super.appendFields(builder, state);
         Formatter.printerFor(builder, ", ", builder, state).printString(21, "accountId*", this.accountId);
         builder.writeText("}");
      }

   }

   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
      // Tags other than 21 go to the base readField, and its false result for an unknown tag is
      // returned unchanged.
      if (tag != 21) {
         return super.readField(reader, registry, tag);
      } else {
         this.accountId = reader.readString();
         return true;
      }
   }

   @Override
   public String toString() {
      PayloadWriter payloadWriter = new PayloadWriter(this, 19);
      int marker = MessageSupport.initMarker;
      return Logger.format(payloadWriter);
   }
}
