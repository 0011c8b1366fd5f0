/*
 * Carries two lists as message type 317: ids of obsolete drivers and DriverInfo entries. Neither
 * list is required, so isInitialized is always true. writeTo emits the type id, then every
 * obsolete id as a repeated field 2, then every DriverInfo as a repeated field 3. readField
 * rebuilds the lists by appending one element per occurrence of those numbers.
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
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class UpdatePointRadarDriverMessage implements Message2 {
   /**
    * Both lists stay null until readField sees their first element, so after reading, a list that
    * was absent and one that was empty both come back as null.
    */
   public ArrayList driverInfos;
   public ArrayList obsoleteDriverIds;

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public final int getId() {
      return 317;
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
      // Only a null stopClass or this class is accepted, so fieldInlined is always null past this
      // check.
      if (stopClass != null && !stopClass.equals(UpdatePointRadarDriverMessage.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(UpdatePointRadarDriverMessage.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 317);
         Class fieldInlined = stopClass != null && stopClass.equals(UpdatePointRadarDriverMessage.class) ? null : stopClass;
         if (fieldInlined == null) {
            ArrayList obsoleteDriverIds1 = this.obsoleteDriverIds;
            // Elements are written in list order, each under the same field number; a null or
            // empty list writes nothing.
            if (obsoleteDriverIds1 != null) {

               EntityId driverId;
               for(Iterator iterator = obsoleteDriverIds1.iterator(); iterator.hasNext(); writer.writeMessage(2, inlined, inlined ? EntityId.class : null, driverId)) {
                  driverId = (EntityId)iterator.next();
               }
            }

            ArrayList driverInfos1 = this.driverInfos;
            if (driverInfos1 != null) {

               DriverInfo driverInfo;
               // All obsolete ids precede all driver infos in the output.
               for(Iterator iterator = driverInfos1.iterator(); iterator.hasNext(); writer.writeMessage(3, inlined, inlined ? DriverInfo.class : null, driverInfo)) {
                  driverInfo = (DriverInfo)iterator.next();
               }
            }
         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      String value;
      label17: {
         builder.writeText("UpdatePointRadarDriverMessage{");
         // With a ready state provider only the name and "..}" appear; otherwise both lists are
         // printed by field number.
         if (states.isReady()) {
            value = "..}";
         } else {
            TextFieldPrinter fields = new TextFieldPrinter(builder, states);
            fields.appendList(2, "obsoleteDriverIds", this.obsoleteDriverIds);
            fields.appendList(3, "driverInfos", this.driverInfos);
            value = "}";
         }

         builder.writeText(value);
      }

   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) {
      switch(field) {
      case 2:
         // Lists are created lazily and appended to, so reading into an object that already holds
         // entries adds to them instead of replacing them. Elements are not checked for
         // duplicates.
         if (this.obsoleteDriverIds == null) {
            this.obsoleteDriverIds = new ArrayList();
         }

         this.obsoleteDriverIds.add((EntityId)reader.readMessage(fw));
         return true;
      case 3:
         if (this.driverInfos == null) {
            this.driverInfos = new ArrayList();
         }

         this.driverInfos.add((DriverInfo)reader.readMessage(fw));
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      MessageFormatter m = new MessageFormatter(this, 16);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }
}
