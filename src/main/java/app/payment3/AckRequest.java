/*
 * Carries a single long acknowledgement number as message type 3. writeTo emits the type number
 * and then the number as field 2, and readField hands field 2 to decode_ackId, while decode
 * delegates to MessageSupport. appendTo renders a compact text form that toString builds on.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class AckRequest implements Message2 {

   // data
   public long ackId;


   @Override
   public boolean isPresent() {
      // Returns true regardless of content, because ackId is a primitive and has no unset state to
      // check.
      return true;
   }


   @Override
   public int getId() {
      return 3;
   }


   @Override
   public void decode(MessageReader reader, ExpandablePanel r) throws MessageException {
      MessageSupport.decode(this, reader, r);
   }


   @Override
   public MessageBuilder encode(MessageBuilder _builder) {
      MessageSupport.encode(this, _builder);
      return _builder;
   }


   @Override
   public void writeTo(MessageWriter w, boolean j, Class clazz) throws IOException {
      // A non-null clazz other than AckRequest throws; null or AckRequest.class writes the full
      // message.
      if (clazz != null && !clazz.equals(AckRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(AckRequest.class), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, getId());
      if (clazz != null && clazz.equals(AckRequest.class))
         clazz = null;
      if (clazz != null)
         return;

      // The number is written unconditionally, including zero.
      w.writeLong(2, ackId);
   }

   public void decode_ackId(MessageReader g) throws MessageException {
      ackId = g.readLong();
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      // Ignores the state and appends straight to the buffer, so an ackId of 42 prints as ack#42.
      _builder.buffer.append("ack#");
      _builder.buffer.append(ackId);
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws MessageException {
      switch (fieldId) {
         case 2:
            decode_ackId(g);
            return true;
         default:
            return false;
      }
   }


   @Override
   public String toString() {
      return Logger.describe(() -> {
         MessageBuilder builder = new MessageBuilder();
         this.appendTo(builder, StateProvider.DEFAULT_MODE);
         return builder.toString();
      });
   }

}
