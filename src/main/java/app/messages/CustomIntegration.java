/*
 * Carries one optional url string and converts it to and from the message format under type id
 * 1517. writeTo emits the id under tag 1, then the url under tag 1 when it is set, and readField
 * accepts only tag 1. Since no field is required, isValid is always true and nothing here throws
 * MissingFieldException.
 */
package app.messages;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.util.StringUtils;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CustomIntegration implements Message2 {
   /**
    * Optional; when null, writeTo writes only the type id.
    */
   public String url;

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public int getId() {
      return 1517;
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

   /**
    * Targets other than null and this class throw a RuntimeException. Both accepted targets set
    * fieldsTarget to null, so the url branch always runs once the target check passes.
    */
   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      if (target != null && !target.equals(CustomIntegration.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(CustomIntegration.class), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 1517);
         Class fieldsTarget;
         if (target != null && target.equals(CustomIntegration.class)) {
            fieldsTarget = null;
         } else {
            fieldsTarget = target;
         }

         if (fieldsTarget == null) {
            if (this.url != null) {
               writer.writeString(1, this.url);
            }

         }
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("CustomIntegration{");
      String suffix;
      // When state.isReady() is true only "..}" follows the class name and url is not printed.
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printString(1, "url", this.url);
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
      boolean handled = false;
      // Any tag but 1 returns false without consuming input; a repeated tag 1 replaces the earlier
      // url.
      if (tag != 1) {
         return handled;
      } else {
         this.url = reader.readString();
         return true;
      }
   }

   @Override
   public String toString() {
      // Unlike the sibling messages, this renders the text form directly with DEFAULT_MODE instead
      // of going through Logger.
      int marker = MessageSupport.initMarker;
      MessageBuilder builder = new MessageBuilder();
      this.appendFields(builder, StateProvider.DEFAULT_MODE);
      return builder.toString();
   }
}
