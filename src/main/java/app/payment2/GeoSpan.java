/*
 * Holds a latitude and longitude pair as a message handled by the MessageSupport helpers. It has
 * only the default constructor, so fields are set directly or by decoding. Both values are
 * required: isPresent checks both, writeTo throws MissingFieldException for a null one, and
 * appendTo marks both labels with an asterisk. readField stores field 1 as latitude and field 2 as
 * longitude.
 */
package app.payment2;

import java.io.IOException;

import adapter.ToStringAdapter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class GeoSpan implements Message2 {
   public Double latitude;
   public Double longitude;

   @Override
   public final boolean isPresent() {
      // Same condition under which writeTo finishes without throwing.
      return this.latitude != null && this.longitude != null;
   }

   @Override
   public final int getId() {
      return 1243;
   }

   @Override
   public final void decode(MessageReader input, ExpandablePanel msg) throws MessageException {
      MessageSupport.parseFrom(this, input, msg);
   }

   @Override
   public final MessageBuilder encode(MessageBuilder out) {
      MessageSupport.serialize(this, out);
      return out;
   }

   @Override
   public final void writeTo(MessageWriter output, boolean flag, Class parent) throws IOException {
      // A null parent or this class passes and is reset to null so both coordinates are written;
      // another class throws.
      if (parent == null || parent.equals(GeoSpan.class)) {
         parent = null;
         output.writeInt(1, 1243);
         if (parent == null) {
            // Latitude is written before longitude is checked, so a missing longitude throws after
            // latitude is already in the output.
            if (this.latitude == null) {
               throw new MissingFieldException("ApiGeoSpan", "latitude");
            }

            output.writeDouble(1, this.latitude);
            if (this.longitude == null) {
               throw new MissingFieldException("ApiGeoSpan", "longitude");
            }

            output.writeDouble(2, this.longitude);
         }

      } else {
         throw new RuntimeException(StringUtils.join(String.valueOf(GeoSpan.class), " does not extends ", String.valueOf(parent)));
      }
   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiGeoSpan{");
      String end;
      // A ready state prints "ApiGeoSpan{..}" and skips the values.
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printValue(this.latitude, 1, "latitude*");
         printer.printValue(this.longitude, 2, "longitude*");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final boolean readField(MessageReader input, ExpandablePanel msg, int i) throws MessageException {
      switch(i) {
      case 1:
         this.latitude = input.readDouble();
         return true;
      case 2:
         this.longitude = input.readDouble();
         return true;
      // Unknown field numbers return false and leave both coordinates untouched.
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      return Logger.describe(new ToStringAdapter(24, this));
   }
}
