/*
 * Carries a company id, a timestamp and an optional resolution, and converts them between the
 * message format and a text form. writeTo puts the type id 903 under tag 1, then companyId,
 * timestamp and resolution under tags 2, 3 and 4, and readField reverses this one tag at a time.
 * companyId and timestamp are required: isValid checks exactly those two, and writeTo throws
 * MissingFieldException when either is null.
 */
package app.messages;

import app.payment3.EntityId;
import app.logging.Logger;
import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.util.StringUtils;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class HeatmapRequest implements Message2 {
   public EntityId companyId;
   public Long timestamp;
   /**
    * Primitive int, so unset and 0 are the same: 0 is never written, and a message without tag 4
    * reads back as 0.
    */
   public int resolution;

   @Override
   public boolean isValid() {
      return this.companyId != null && this.timestamp != null;
   }

   @Override
   public int getId() {
      return 903;
   }

   @Override
   public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
      MessageSupport.mergeFrom(this, reader, registry);
   }

   @Override
   public MessageBuilder appendUnknownFields(MessageBuilder builder) {
      MessageSupport.appendUnknownFields(this, builder);
      return builder;
   }

   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      // Throws RuntimeException for any target other than null or this class; for both accepted
      // targets fieldsTarget ends up null, so the field block always runs.
      if (target != null && !target.equals(HeatmapRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(HeatmapRequest.class), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 903);
         Class fieldsTarget;
         if (target != null && target.equals(HeatmapRequest.class)) {
            fieldsTarget = null;
         } else {
            fieldsTarget = target;
         }

         if (fieldsTarget == null) {
            // Required fields are checked in write order; if timestamp is missing, the type id and
            // companyId have already been written when the exception is thrown.
            if (this.companyId == null) {
               throw new MissingFieldException("HeatmapRequest", "companyId");
            } else {
               writer.writeMessage(2, withType, withType ? EntityId.class : null, this.companyId);
               if (this.timestamp == null) {
                  throw new MissingFieldException("HeatmapRequest", "timestamp");
               } else {
                  writer.writeLong(3, this.timestamp);
                  // Example: resolution 0 writes nothing for tag 4, while 5 writes tag 4 with
                  // value 5.
                  if (this.resolution != 0) {
                     writer.writeInt(4, this.resolution);
                  }
               }
            }
         }
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("HeatmapRequest{");
      String suffix;
      // When state.isReady() is true the fields are replaced by "..}"; the "*" suffix marks the
      // required fields.
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printMessage(2, "companyId*", this.companyId);
         printer.printValue(this.timestamp, 3, "timestamp*");
         printer.printValue(this.resolution, 4, "resolution");
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   /**
    * Returns false for tags other than 2, 3 and 4 without reading; a repeated tag replaces the
    * earlier value.
    */
   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws MessageException {
      boolean handled = false;
      if (tag != 2) {
         if (tag != 3) {
            if (tag != 4) {
               return handled;
            }

            this.resolution = reader.readInt();
         } else {
            this.timestamp = reader.readLong();
         }
      } else {
         // If the reader returns a message of another type, this cast throws ClassCastException.
         this.companyId = (EntityId) reader.readMessage(registry);
      }

      return true;
   }

   @Override
   public String toString() {
      MessageSerializer serializer = new MessageSerializer(this, 19);
      int marker = MessageSupport.initMarker;
      return Logger.format(serializer);
   }
}
