/*
 * Carries a list of PolygonStat entries, a required begin and expire time and an optional
 * confidence percentage, and converts them between the message format and a text form. writeTo
 * puts the type id 904 under tag 1, each list entry as its own tag-2 message in list order, then
 * tags 3, 4 and 5. readField handles one tag per call and appends every tag-2 entry to the list,
 * creating it on first use, so the list keeps arrival order. isValid checks only the two times,
 * because the list and confidencePercentage may be absent.
 */
package app.messages;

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
import java.util.ArrayList;
import java.util.Iterator;

public final class HeatmapResponse implements Message2 {
   /**
    * Null until the first entry is read; a null or empty list writes no tag-2 entries, so either
    * one reads back as null.
    */
   public ArrayList<PolygonStat> polygonStats;
   public Long beginTime;
   public Long expireTime;
   /**
    * Primitive; 0 is not written, and an absent tag 5 leaves it at 0.
    */
   public int confidencePercentage;

   @Override
   public boolean isValid() {
      return this.beginTime != null && this.expireTime != null;
   }

   @Override
   public int getId() {
      return 904;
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
      if (target != null && !target.equals(HeatmapResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(HeatmapResponse.class), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 904);
         Class fieldsTarget;
         if (target != null && target.equals(HeatmapResponse.class)) {
            fieldsTarget = null;
         } else {
            fieldsTarget = target;
         }

         if (fieldsTarget == null) {
            // Each element becomes its own tag-2 message, in the list's iteration order.
            if (this.polygonStats != null) {
               Iterator iterator = this.polygonStats.iterator();

               while(iterator.hasNext()) {
                  PolygonStat stat = (PolygonStat) iterator.next();
                  writer.writeMessage(2, withType, withType ? PolygonStat.class : null, stat);
               }
            }

            // The list is written before the required times are checked, so a missing beginTime
            // throws after the entries have already gone to the writer.
            if (this.beginTime == null) {
               throw new MissingFieldException("HeatmapResponse", "beginTime");
            } else {
               writer.writeLong(3, this.beginTime);
               if (this.expireTime == null) {
                  throw new MissingFieldException("HeatmapResponse", "expireTime");
               } else {
                  writer.writeLong(4, this.expireTime);
                  // Example: 0 writes nothing for tag 5, while 80 writes tag 5 with value 80.
                  if (this.confidencePercentage != 0) {
                     writer.writeInt(5, this.confidencePercentage);
                  }

               }
            }
         }
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("HeatmapResponse{");
      String suffix;
      // When state.isReady() is true the fields are replaced by "..}"; the "*" suffix marks the
      // two required times.
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printList(2, "polygonStats", this.polygonStats);
         printer.printValue(this.beginTime, 3, "beginTime*");
         printer.printValue(this.expireTime, 4, "expireTime*");
         printer.printValue(this.confidencePercentage, 5, "confidencePercentage");
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws MessageException {
      boolean handled = false;
      // Returns false for tags other than 2 to 5 without reading; tags 3, 4 and 5 replace earlier
      // values, while tag 2 accumulates.
      if (tag != 2) {
         if (tag != 3) {
            if (tag != 4) {
               if (tag != 5) {
                  return handled;
               }

               this.confidencePercentage = reader.readInt();
            } else {
               this.expireTime = reader.readLong();
            }
         } else {
            this.beginTime = reader.readLong();
         }
      } else {
         // Created lazily; reading into an instance that already holds entries adds to them rather
         // than replacing them.
         if (this.polygonStats == null) {
            this.polygonStats = new ArrayList<>();
         }

         // If the reader returns a message of another type, this cast throws ClassCastException.
         this.polygonStats.add((PolygonStat) reader.readMessage(registry));
      }

      return true;
   }

   @Override
   public String toString() {
      MessageSerializer serializer = new MessageSerializer(this, 20);
      int marker = MessageSupport.initMarker;
      return Logger.format(serializer);
   }
}
