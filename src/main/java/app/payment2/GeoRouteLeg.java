/*
 * Holds one leg of a route as a route string, a duration and a distance, read and written through
 * the MessageSupport helpers. All three fields are optional. writeTo emits the type id and then
 * skips a null route and zero numbers. readField stores fields 1 to 3 and returns false for any
 * other number.
 */
package app.payment2;

import java.io.IOException;

import adapter.ToStringAdapter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class GeoRouteLeg implements Message2 {
   public String route;
   public long duration;
   public long distance;

   @Override
   public final boolean isPresent() {
      return true;
   }

   @Override
   public final int getId() {
      return 1238;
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
      // A null parent or this exact class is accepted and reset to null so the fields are written;
      // any other class throws below.
      if (parent == null || parent.equals(GeoRouteLeg.class)) {
         parent = null;
         output.writeInt(1, 1238);
         if (parent == null) {
            if (this.route != null) {
               output.writeString(1, this.route);
            }

            // A duration or distance of 0 is not written, and an unread field stays 0, so zero and
            // unset decode alike.
            if (this.duration != 0L) {
               output.writeInt64(2, this.duration);
            }

            if (this.distance != 0L) {
               output.writeInt64(3, this.distance);
            }
         }

      } else {
         throw new RuntimeException(StringUtils.join(String.valueOf(GeoRouteLeg.class), " does not extends ", String.valueOf(parent)));
      }
   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiGeoRouteLeg{");
      String end;
      // A ready state prints "ApiGeoRouteLeg{..}" without fields; otherwise each field is printed
      // by number and name.
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printText(1, "route", this.route);
         printer.printValue(this.duration, 2, "duration");
         printer.printValue(this.distance, 3, "distance");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final boolean readField(MessageReader input, ExpandablePanel msg, int i) throws IOException {
      // Field numbers match the ones writeTo uses; false signals a number this class does not
      // read.
      switch(i) {
      case 1:
         this.route = input.readString();
         return true;
      case 2:
         this.duration = input.readInt64();
         return true;
      case 3:
         this.distance = input.readInt64();
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      return Logger.describe(new ToStringAdapter(23, this));
   }
}
