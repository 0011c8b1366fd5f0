/*
 * Result message, type 685, holding a success flag and an optional reason string. writeTo checks
 * the class, emits the type number and calls writeFields, which puts succeeded in field 10 and
 * reason in field 11. readField maps those ids back, and appendTo prints both.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public class GeoResponse implements Message2 {

   // result
   public boolean succeeded;
   /**
    * Optional; left null and unwritten when no reason is given.
    */
   public String reason;


   /**
    * Callable on its own; a clazz other than GeoResponse makes it write nothing. Neither field is
    * required, so an empty response writes no fields at all.
    */
   public void writeFields(MessageWriter w, boolean useOld, Class clazz) throws IOException {
      if (clazz != null && clazz.equals(GeoResponse.class))
         clazz = null;
      if (clazz != null)
         return;

      // Only true is written, so a failure with succeeded false sends no field 10 and decodes back
      // as false.
      if (succeeded)
         w.writeBoolean(10, succeeded);
      if (reason != null)
         w.writeString(11, reason);
   }

   public void decode_succeeded(MessageReader g) throws IOException {
      succeeded = g.readBoolean();
   }

   public void decode_reason(MessageReader g) throws IOException {
      reason = g.readString();
   }


   @Override
   public boolean isPresent() {
      // Always present, because no field is required.
      return true;
   }


   @Override
   public int getId() {
      return 685;
   }


   @Override
   public final void decode(MessageReader reader, ExpandablePanel r) throws MessageException {
      MessageSupport.decode(this, reader, r);
   }


   @Override
   public final MessageBuilder encode(MessageBuilder _builder) {
      MessageSupport.encode(this, _builder);
      return _builder;
   }


   @Override
   public void writeTo(MessageWriter w, boolean useOld, Class clazz) throws IOException {
      if (clazz != null && !clazz.equals(GeoResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, 685);
      writeFields(w, useOld, clazz);
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("GeoResponse{");
      // A ready state prints only GeoResponse{..}.
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printValue(succeeded, 10, "succeeded");
         printer.printString(11, "reason", reason);
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws IOException {
      // Ids other than 10 and 11 return false and are left unread for the caller.
      switch (fieldId) {
         case 10:
            decode_succeeded(g);
            return true;
         case 11:
            decode_reason(g);
            return true;
         default:
            return false;
      }
   }


   @Override
   public String toString() {
      return Logger.describe(() -> {
         MessageBuilder builder = new MessageBuilder();
         this.appendTo(builder, StateProvider.DEFAULT_MODE);
         return builder.toString();
      });
   }

}
