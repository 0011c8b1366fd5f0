/*
 * Message type 6 holding one required time as a Long. An instance can be built with or without a
 * time. writeTo refuses to write while time is null, and readField sets it from field 2. toString
 * prints the field directly, while describe asks the StateProvider whether to omit, elide or show
 * it.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class Ping implements Message2 {
   public Long time;

   public Ping(Long time) {
      this.time = time;
   }

   public Ping() {
   }

   @Override
   public void writeTo(MessageWriter out, boolean messageExpanded, Class<?> maxParent) throws IOException {
      // Only null or this class is a valid target; any other class throws before the id is
      // written.
      if(maxParent != null && !maxParent.equals(Ping.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(Ping.class), " does not extends ", String.valueOf(maxParent)));
      }

      if(maxParent == null || maxParent.equals(Ping.class)) {
         maxParent = null;
      }

      out.writeInt(1, 6);
      if(maxParent == null) {
         // Time is required, so a null here raises MissingFieldException after the id 6 is already
         // in out.
         if(this.time == null) {
            throw new MissingFieldException("Ping", "time");
         }

         // The Long is unboxed for writeLong, which is why the null check must come first.
         out.writeLong(2, this.time);
      }

   }

   @Override
   public boolean isPresent() {
      return this.time != null;
   }

   @Override
   public int getId() {
      return 6;
   }

   @Override
   public final String toString() {
      int mode = MessageSupport.PRINT_MODE;
      MessageBuilder builder = new MessageBuilder();
      // This writes 'Ping{time*=' plus the value plus '}' without a StateProvider, so unlike
      // describe it never omits or elides the field; a null time prints whatever writeValue gives
      // for null.
      builder.writeText("Ping{");
      Long value = this.time;
      builder.buffer.append("time*");
      builder.writeText("=");
      builder.writeValue(value);
      builder.writeText("}");
      return builder.toString();
   }

   @Override
   public final MessageBuilder encode(MessageBuilder builder) {
      MessageSupport.print(this, builder);
      return builder;
   }

   @Override
   public final void describe(MessageBuilder builder, StateProvider states) {
      builder.writeText("Ping{");
      // With a ready provider only '..}' follows, giving 'Ping{..}'.
      if(states.isReady()) {
         builder.writeText("..}");
      } else {
         Long value = this.time;
         // The state for field number 2 decides the output: an active state omits the field
         // entirely, a loading one prints 'time*={..}', and otherwise the value is printed.
         StateQuery time = states.getState(2);
         if(!time.isActive()) {
            builder.buffer.append("time*");
            builder.writeText("=");
            if(time.isLoading()) {
               builder.writeText("{..}");
            } else {
               builder.writeValue(value);
            }
         }

         builder.writeText("}");
      }
   }

   @Override
   public final void mergeFrom(MessageReader in, ExpandablePanel target) throws MessageException {
      MessageSupport.merge(this, in, target);
   }

   @Override
   public final boolean readField(MessageReader in, ExpandablePanel panel, int tag) throws MessageException {
      // Any tag other than 2 is reported as unread with false.
      if(tag != 2) {
         return false;
      } else {
         this.time = in.readLong();
         return true;
      }
   }
}
