/*
 * Carries one required phone string and converts it between the message format and a text form
 * under type id 529. writeTo emits the id under tag 1 and the phone under tag 2, and throws
 * MissingFieldException when phone is null. readField sets phone only for tag 2. isValid checks
 * the same requirement, so a true result means writing will not throw that exception.
 */
package app.messages;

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

public final class PickedCallMessage implements Message2 {
   public String phone;

   @Override
   public boolean isValid() {
      return this.phone != null;
   }

   @Override
   public int getId() {
      return 529;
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
      // set fieldsTarget to null, so the phone check always runs.
      if (target != null && !target.equals(PickedCallMessage.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(PickedCallMessage.class), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 529);
         Class fieldsTarget;
         if (target != null && target.equals(PickedCallMessage.class)) {
            fieldsTarget = null;
         } else {
            fieldsTarget = target;
         }

         if (fieldsTarget == null) {
            // The exception comes after the type id has already been written.
            if (this.phone == null) {
               throw new MissingFieldException("PickedCallMessage", "phone");
            } else {
               writer.writeString(2, this.phone);
            }
         }
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("PickedCallMessage{");
      String suffix;
      // When state.isReady() is true the phone is not printed and "..}" closes the text.
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printString(2, "phone*", this.phone);
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
      boolean handled = false;
      // Any other tag returns false without reading; a second tag 2 replaces the first phone.
      if (tag != 2) {
         return handled;
      } else {
         this.phone = reader.readString();
         return true;
      }
   }

   @Override
   public String toString() {
      PayloadWriter payloadWriter = new PayloadWriter(this, 20);
      int marker = MessageSupport.initMarker;
      return Logger.format(payloadWriter);
   }
}
