/*
 * Message carrying a single required Point2 under tag 2. writeTo emits the type id under tag 1 and
 * then the point, throwing MissingFieldException if it is null. readField accepts only tag 2.
 * describeTo prints the point by hand, steered by the StateQuery for field 2, instead of using a
 * TextFieldPrinter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.Point2;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class StartPointRadarMessage
implements Message2 {
   public Point2 point;

   @Override
   public boolean isInitialized() {
      return this.point != null;
   }

   @Override
   public int getId() {
      return 315;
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
      if (clazz == null || clazz.equals(StartPointRadarMessage.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(StartPointRadarMessage.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      if (clazz == null) {
         // The id under tag 1 is already written when this throws, so the writer holds partial
         // output.
         if (this.point == null) {
            throw new MissingFieldException("StartPointRadarMessage", "point");
         }
         messageWriter.writeMessage(2, bl, bl ? Point2.class : null, this.point);
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("StartPointRadarMessage{");
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      Point2 point = this.point;
      // The query for field 2 decides the output. When it is active the field is skipped entirely.
      // Otherwise a null point is printed only if the query is visible, giving "point*=null".
      StateQuery stateQuery = stateProvider.getState(2);
      if (!stateQuery.isActive()) {
         block9 : {
                  if (point == null && !stateQuery.isVisible()) break block9;
                  messageBuilder.buffer.append("point*");
                  messageBuilder.writeText("=");
                  if (point == null) {
                     messageBuilder.writeText("null");
                     break block9;
                  }
                  // A loading query prints "{..}" in place of the point. Otherwise the point
                  // describes itself using the nested state from getState(20).
                  if (!stateQuery.isLoading()) {
                     point.describeTo(messageBuilder, stateQuery.getState(20));
                     break block9;
                  }
                  messageBuilder.writeText("{..}");
            }
      }
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) {
      // Tags other than 2 return false, and a repeated tag 2 replaces the earlier point.
      if (n != 2) {
         return false;
      }
      this.point = (Point2)messageReader.readMessage(expandablePanel);
      return true;
   }

   public String toString() {
      // Builds the text by running describeTo with StateProvider.DEFAULT_MODE into a fresh
      // builder.
      MessageBuilder messageBuilder = new MessageBuilder();
      describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
      return messageBuilder.toString();
   }
}
