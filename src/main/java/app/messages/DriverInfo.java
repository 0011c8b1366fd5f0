/*
 * Describes a driver as a required id plus an optional vehicle type, exchanged as message type
 * 330. writeTo emits the type id, then driverId as field 2 and the vehicle type's code as field 3.
 * readField maps those same numbers back, turning the read code into a VehicleType through
 * fromCode. Both isInitialized and the MissingFieldException in writeTo depend on driverId alone.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class DriverInfo implements Message2 {
   public VehicleType driverVehicleType;
   public EntityId driverId;

   /**
    * Only driverId is required; a missing vehicle type still counts as initialized.
    */
   @Override
   public final boolean isInitialized() {
      return this.driverId != null;
   }

   @Override
   public final int getId() {
      return 330;
   }

   @Override
   public final void mergeFrom(MessageReader reader, ExpandablePanel fw) throws MessageException {
      MessageSupport.mergeFrom(this, reader, fw);
   }

   @Override
   public final MessageBuilder appendTo(MessageBuilder builder) {
      MessageSupport.appendTo(this, builder);
      return builder;
   }

   @Override
   public final void writeTo(MessageWriter writer, boolean inlined, Class stopClass) throws IOException {
      // As a final class implementing Message2 directly, it rejects any stopClass other than null
      // or DriverInfo; past that check fieldInlined is always null.
      if (stopClass != null && !stopClass.equals(DriverInfo.class)) {
         throw new RuntimeException(app.util.StringUtils.concat(String.valueOf(DriverInfo.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 330);
         Class fieldInlined = stopClass != null && stopClass.equals(DriverInfo.class) ? null : stopClass;
         if (fieldInlined == null) {
            EntityId driverId1 = this.driverId;
            if (driverId1 == null) {
               throw new MissingFieldException("DriverInfo", "driverId");
            } else {
               writer.writeMessage(2, inlined, inlined ? EntityId.class : null, driverId1);
               VehicleType driverVehicleType1 = this.driverVehicleType;
               // The vehicle type is optional and travels as its numeric code, so nothing is
               // written for null and a reader leaves the field untouched.
               if (driverVehicleType1 != null) {
                  writer.writeEnum(3, driverVehicleType1.code);
               }

            }
         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label23: {
         builder.writeText("DriverInfo{");
         // "driverId*" carries an asterisk because it is the required field; the vehicle type is
         // printed through appendValue as an enum value.
         if (states.isReady()) {
            value = "..}";
         } else {
            TextFieldPrinter fields = new TextFieldPrinter(builder, states);
            fields.appendField(2, "driverId*", this.driverId);
            fields.appendValue(this.driverVehicleType, 3, "driverVehicleType");
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) throws MessageException {
      switch(field) {
      case 2:
         this.driverId = (EntityId)reader.readMessage(fw);
         return true;
      case 3:
         this.driverVehicleType = VehicleType.fromCode(reader.readEnum());
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      MessageFormatter m = new MessageFormatter(this, 17);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }
}
