/*
 * Request message carrying a list of geo points plus an optional company, tariff, vehicle type and
 * billing mode, encoded as tagged fields. writeTo emits the type id under tag 1, then one tag-2
 * entry per list element, followed by tags 3 to 6 for whichever fields are non-null. readField
 * rebuilds the list by appending one element per tag-2 entry in the order read. No field is
 * required, so isInitialized is constant true and nothing here throws MissingFieldException. Both
 * enums travel as their integer code and are mapped back through fromCode.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import text.Strings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class FixedPriceFaresListRequest
implements Message2 {
   /**
    * Raw list whose elements writeTo casts to Point2; any other element type makes writeTo fail
    * with ClassCastException partway through the output.
    */
   public ArrayList geoPoints;
   public EntityId companyId;
   public EntityId tariffId;
   public VehicleType vehicleType;
   public BillingMode tariffType;

   @Override
   public boolean isInitialized() {
      return true;
   }

   @Override
   public int getId() {
      return 318;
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
      // Any class other than null or this one is rejected before the id is written.
      if (clazz == null || clazz.equals(FixedPriceFaresListRequest.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(FixedPriceFaresListRequest.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      if (clazz == null) {
         // A null list writes no tag-2 entries, and neither does an empty one; either way a reader
         // ends with geoPoints still null.
         if (this.geoPoints != null) {
            Iterator iterator = this.geoPoints.iterator();
            while (iterator.hasNext()) {
               messageWriter.writeMessage(2, bl, bl ? Point2.class : null, (Point2)iterator.next());
            }
         }
         if (this.companyId != null) {
            messageWriter.writeMessage(3, bl, bl ? EntityId.class : null, this.companyId);
         }
         if (this.tariffId != null) {
            messageWriter.writeMessage(4, bl, bl ? EntityId.class : null, this.tariffId);
         }
         if (this.vehicleType != null) {
            // Only the enum's code goes on the wire, and readField maps it back with
            // VehicleType.fromCode; tariffType below works the same way through BillingMode.
            messageWriter.writeEnum(5, this.vehicleType.code);
         }
         if (this.tariffType != null) {
            messageWriter.writeEnum(6, this.tariffType.code);
         }
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("FixedPriceFaresListRequest{");
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
      textFieldPrinter.printList(2, "geopoints", this.geoPoints);
      textFieldPrinter.printMessage(3, "companyId", this.companyId);
      textFieldPrinter.printMessage(4, "tariffId", this.tariffId);
      textFieldPrinter.printValue(this.vehicleType, 5, "vehicleType");
      textFieldPrinter.printValue(this.tariffType, 6, "tariffType");
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) throws MessageException {
      // Tags 3 to 6 each overwrite one field. Unknown tags return false, and tag 2 leaves the
      // switch to append a point.
      switch (n) {
         default: {
            return false;
         }
         case 6: {
            this.tariffType = BillingMode.fromCode(messageReader.readInt());
            return true;
         }
         case 5: {
            this.vehicleType = VehicleType.fromCode(messageReader.readInt());
            return true;
         }
         case 4: {
            this.tariffId = (EntityId)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 3: {
            this.companyId = (EntityId)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 2: 
      }
      // The list is created on the first tag-2 entry. Three such entries leave a three-element
      // list in arrival order, while a message with none keeps geoPoints null rather than empty.
      if (this.geoPoints == null) {
         this.geoPoints = new ArrayList();
      }
      this.geoPoints.add((Point2)messageReader.readMessage(expandablePanel));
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
