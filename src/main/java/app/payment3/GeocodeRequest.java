/*
 * Message type 665 with a required point and an optional locale. writeTo writes the type id and
 * then the fields. readField assigns field numbers 2 and 3, and mergeFrom hands the reader to
 * MessageSupport.merge. describe prints the same two fields and marks point with an asterisk,
 * unless the provider is ready.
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

public final class GeocodeRequest implements Message2 {
   public Point2 point;
   public String locale;

   @Override
   public void writeTo(MessageWriter out, boolean messageExpanded, Class<?> maxParent) throws IOException {
      // Only null or this class is accepted as a target; any other class throws before anything is
      // written.
      if(maxParent != null && !maxParent.equals(GeocodeRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(GeocodeRequest.class), " does not extends ", String.valueOf(maxParent)));
      }

      // Past the check above, this always sets maxParent to null, so the block below always runs.
      if(maxParent == null || maxParent.equals(GeocodeRequest.class)) {
         maxParent = null;
      }

      out.writeInt(1, 665);
      if(maxParent == null) {
         // Point is required, and a null point fails with MissingFieldException after the type id
         // has already gone to out.
         if(this.point == null) {
            throw new MissingFieldException("GeocodeRequest", "point");
         }

         // With messageExpanded true, the nested point is written with Point2 as its target class;
         // otherwise with none.
         out.writeMessage(2, messageExpanded, messageExpanded?Point2.class:null, this.point);
         // A null locale is simply left out of the output.
         if(this.locale != null) {
            out.writeString(3, this.locale);
         }
      }

   }

   @Override
   public boolean isPresent() {
      // Presence rests only on the required point, not on locale.
      return this.point != null;
   }

   @Override
   public int getId() {
      return 665;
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
      builder.writeText("GeocodeRequest{");
      if(states.isReady()) {
         builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, states);
         printer.printMessage(2, "point*", this.point);
         printer.printString(3, "locale", this.locale);
         builder.writeText("}");
      }
   }

   @Override
   public final void mergeFrom(MessageReader in, ExpandablePanel target) throws MessageException {
      MessageSupport.merge(this, in, target);
   }

   @Override
   public final boolean readField(MessageReader in, ExpandablePanel panel, int tag) throws IOException {
      switch(tag) {
      case 2:
         // The nested message is read with the same panel and cast to Point2.
         this.point = (Point2)in.readMessage(panel);
         return true;
      case 3:
         this.locale = in.readString();
         return true;
      default:
         return false;
      }
   }
}
