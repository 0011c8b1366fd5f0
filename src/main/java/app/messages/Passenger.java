/*
 * Extends User with a passenger id, a company note, a rating and a newbie flag, carried as message
 * type 232. writeTo emits the type id and calls writeFields, which has User write its fields
 * before adding fields 2, 4, 5 and 6. readField handles those numbers and leaves all others to
 * User. None of the added fields is required, and each is skipped on write when null, zero or
 * false.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.User;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class Passenger extends User {
   public EntityId passengerId;
   public String companyNote;
   public float rating;
   public boolean newbie;

   @Override
   public final void writeFields(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      Class fieldInlined;
      label24: {
         // When stopClass is null or Passenger, fieldInlined is null and both User's fields and
         // the ones below are written. Any other stopClass goes to User unchanged and the fields
         // below are skipped.
         fieldInlined = stopClass != null && stopClass.equals(Passenger.class) ? null : stopClass;
         super.writeFields(writer, inlined, fieldInlined);
         if (fieldInlined == null) {
            EntityId passengerId1 = this.passengerId;
            if (passengerId1 != null) {
               writer.writeMessage(2, inlined, inlined ? EntityId.class : null, passengerId1);
            }

            String companyNote1 = this.companyNote;
            if (companyNote1 != null) {
               writer.writeString(4, companyNote1);
            }

            float rating1 = this.rating;
            // A rating of 0.0 is not written, so on read a fresh object keeps its default of 0.0
            // for the rating.
            if (rating1 != 0.0F) {
               writer.writeFloat(5, rating1);
            }

            boolean newbie1 = this.newbie;
            if (newbie1) {
               writer.writeBool(6, newbie1);
            }
            break label24;
         }
      }

   }

   @Override
   public final boolean isInitialized() {
      // Always true: no field added here is required, and User's own check is not consulted.
      return true;
   }

   @Override
   public final int getId() {
      return 232;
   }

   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      // A stopClass other than null or Passenger hands the write to User's writeTo.
      if (stopClass != null && !stopClass.equals(Passenger.class)) {
         super.writeTo(writer, inlined, stopClass);
      } else {
         writer.writeTypeId(1, 232);
         this.writeFields(writer, inlined, stopClass);
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label23: {
         builder.writeText("Passenger{");
         if (states.isReady()) {
            value = "..}";
         } else {
            super.describeTo(builder, states);
            TextFieldPrinter fields = Formatter.startFields(builder, ", ", builder, states);
            fields.appendField(2, "passengerId", this.passengerId);
            fields.appendString(4, "companyNote", this.companyNote);
            fields.appendValue(this.rating, 5, "rating");
            fields.appendValue(this.newbie, 6, "newbie");
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) throws IOException {
      switch(field) {
      case 2:
         this.passengerId = (EntityId)reader.readMessage(fw);
         return true;
      case 4:
         this.companyNote = reader.readString();
         return true;
      case 5:
         this.rating = reader.readFloat();
         return true;
      case 6:
         this.newbie = reader.readBool();
         return true;
      default:
         return super.readField(reader, fw, field);
      }
   }

   @Override
   public final String toString() {
      PayloadWriter m = new PayloadWriter(this, 9);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }

}
