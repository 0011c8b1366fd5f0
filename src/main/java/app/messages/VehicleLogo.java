/*
 * Message tying a vehicle type to a logo string and an ImageContainer, all three required. writeTo
 * emits the type id under tag 1, then the vehicle type's code under 2, the logo under 3 and the
 * image container under 4. It throws MissingFieldException at the first null field in that order.
 * readField restores each field from its tag, mapping the code back via VehicleType.fromCode.
 * isInitialized is true only when all three fields are set.
 */
package app.messages;

import app.helper.MessageWriter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import text.Strings;
import java.io.IOException;

public final class VehicleLogo
implements Message2 {
   public VehicleType vehicleType;
   public String logo;
   public ImageContainer logoImageContainer;

   @Override
   public boolean isInitialized() {
      // Every field is required here; a single null makes the message uninitialized.
      return this.vehicleType != null && this.logo != null && this.logoImageContainer != null;
   }

   @Override
   public int getId() {
      return 909;
   }

   @Override
   public void readFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
      MessageSupport.read(this, messageReader, expandablePanel);
   }

   @Override
   public MessageBuilder appendTo(MessageBuilder messageBuilder) {
      MessageSupport.describe(this, messageBuilder);
      return messageBuilder;
   }

   @Override
   public void writeTo(MessageWriter messageWriter, boolean bl, Class clazz) throws IOException {
      // Any class other than null or this one throws before the id is written.
      if (clazz == null || clazz.equals(VehicleLogo.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(VehicleLogo.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      if (clazz == null) {
         // Checks run in tag order, so for example a null logo throws after tags 1 and 2 are
         // already in the writer.
         if (this.vehicleType == null) {
            throw new MissingFieldException("VehicleLogo", "vehicleType");
         }
         // Only the enum's integer code is written, and readField turns it back into a constant
         // through VehicleType.fromCode.
         messageWriter.writeEnum(2, this.vehicleType.code);
         if (this.logo == null) {
            throw new MissingFieldException("VehicleLogo", "logo");
         }
         messageWriter.writeString(3, this.logo);
         if (this.logoImageContainer == null) {
            throw new MissingFieldException("VehicleLogo", "logoImageContainer");
         }
         // With bl true ImageContainer.class is handed to writeMessage, otherwise null.
         messageWriter.writeMessage(4, bl, bl ? ImageContainer.class : null, this.logoImageContainer);
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("VehicleLogo{");
      // When isReady() reports true, only "VehicleLogo{..}" is written.
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
      // Every label carries an asterisk because every field of this message is required.
      textFieldPrinter.printValue(this.vehicleType, 2, "vehicleType*");
      textFieldPrinter.printString(3, "logo*", this.logo);
      textFieldPrinter.printMessage(4, "logoImageContainer*", this.logoImageContainer);
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) throws IOException {
      // Tags 3 and 4 each overwrite one field and unknown tags return false; a repeated tag keeps
      // the last value read.
      switch (n) {
         default: {
            return false;
         }
         case 4: {
            this.logoImageContainer = (ImageContainer)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 3: {
            this.logo = messageReader.readString();
            return true;
         }
         // Tag 2 has no body, so control leaves the switch and reaches the vehicleType read below.
         case 2: 
      }
      this.vehicleType = VehicleType.fromCode(messageReader.readInt());
      return true;
   }

   public String toString() {
      return Strings.of(() -> {
         MessageBuilder messageBuilder = new MessageBuilder();
         describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
         return messageBuilder.toString();
      });
   }
}
