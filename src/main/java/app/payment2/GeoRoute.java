/*
 * Describes a route as a route string, a duration, a distance, an ordered list of GeoRouteLeg
 * entries and a TravelMode, exchanged through the MessageSupport helpers. No field is required.
 * writeTo writes the type id and then only the fields that are non-null or non-zero. readField
 * fills one field per call and appends legs to a list it creates on first use. appendTo prints the
 * same five fields by number and name.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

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

public final class GeoRoute implements Message2 {
   public String route;
   public long duration;
   public long distance;
   public ArrayList routeLegs;
   public TravelMode travelMode;

   @Override
   public final boolean isPresent() {
      // Always true because writeTo has no required field to enforce.
      return true;
   }

   @Override
   public final int getId() {
      return 1237;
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
      // Only a null parent or this class is accepted; the parent is reset to null so the fields
      // are written, and any other class throws below.
      if (parent == null || parent.equals(GeoRoute.class)) {
         parent = null;
         output.writeInt(1, 1237);
         if (parent == null) {
            if (this.route != null) {
               output.writeString(1, this.route);
            }

            // A value of 0 is not written, and a field that is never read stays 0, so zero and
            // unset decode alike.
            if (this.duration != 0L) {
               output.writeInt64(2, this.duration);
            }

            if (this.distance != 0L) {
               output.writeInt64(3, this.distance);
            }

            // Each leg goes out as its own field 4 entry, in list order. When flag is set,
            // GeoRouteLeg.class is passed along with the flag; otherwise null is passed.
            if (this.routeLegs != null) {
               Iterator legIterator = this.routeLegs.iterator();

               while(legIterator.hasNext()) {
                  GeoRouteLeg x = (GeoRouteLeg)legIterator.next();
                  output.writeMessage(4, flag, flag ? GeoRouteLeg.class : null, x);
               }
            }

            if (this.travelMode != null) {
               // Writes the enum's code field, not its ordinal.
               output.writeEnum(5, this.travelMode.code);
            }
         }

      } else {
         throw new RuntimeException(StringUtils.join(String.valueOf(GeoRoute.class), " does not extends ", String.valueOf(parent)));
      }
   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiGeoRoute{");
      String end;
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printText(1, "route", this.route);
         printer.printValue(this.duration, 2, "duration");
         printer.printValue(this.distance, 3, "distance");
         printer.printRepeated(4, "routeLegs", this.routeLegs);
         printer.printValue(this.travelMode, 5, "travelMode");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final boolean readField(MessageReader input, ExpandablePanel msg, int i) throws IOException {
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
      case 4:
         // The list is created on the first leg and every later field 4 appends to it, so repeated
         // entries keep their wire order; readField itself never clears it.
         if (this.routeLegs == null) {
            this.routeLegs = new ArrayList();
         }

         this.routeLegs.add((GeoRouteLeg)input.readMessage(msg));
         return true;
      case 5:
         TravelMode mode;
         // Maps wire values 1 to 7 onto TravelMode constants; for example, 3 gives FLYING. Any
         // other value yields null, which overwrites a mode read earlier.
         switch(input.readEnumValue()) {
         case 1:
            mode = TravelMode.DRIVING;
            break;
         case 2:
            mode = TravelMode.BICYCLING;
            break;
         case 3:
            mode = TravelMode.FLYING;
            break;
         case 4:
            mode = TravelMode.SAILING;
            break;
         case 5:
            mode = TravelMode.WALKING;
            break;
         case 6:
            mode = TravelMode.TRANSIT;
            break;
         case 7:
            mode = TravelMode.DIRECT;
            break;
         default:
            mode = null;
         }

         this.travelMode = mode;
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      return Logger.describe(new ToStringAdapter(22, this));
   }
}
