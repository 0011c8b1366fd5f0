/*
 * Wraps an optional route as message type 296, with no required field, so isInitialized is always
 * true. writeTo emits the type id and, when the route is set, the route as field 2; readField
 * accepts only field 2. describeTo prints the single field by hand. It uses the state provider's
 * entry for field 2 to decide whether to show, elide or expand the route.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.RouteMessage;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class EstimationTripRouteResponse implements Message2 {
   public RouteMessage route;

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public final int getId() {
      return 296;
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
      if (stopClass != null && !stopClass.equals(EstimationTripRouteResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(EstimationTripRouteResponse.class), " does not extends ", String.valueOf(stopClass)));
      } else {
         writer.writeTypeId(1, 296);
         Class fieldInlined = stopClass != null && stopClass.equals(EstimationTripRouteResponse.class) ? null : stopClass;
         if (fieldInlined == null) {
            RouteMessage route1 = this.route;
            if (route1 != null) {
               writer.writeMessage(2, inlined, inlined ? RouteMessage.class : null, route1);
            }

         }
      }
   }

   @Override
   public final void describeTo(MessageBuilder builder, StateProvider states) {
      label40: {
         builder.writeText("EstimationTripRouteResponse{");
         // Instead of a TextFieldPrinter, the field is printed by hand. It is skipped when its
         // state is active, or when the route is null and its state is not visible. Otherwise
         // "route=" is followed by "null", by "{..}" while the state is loading, or by the route's
         // own description under the sub-state taken for 674.
         if (!states.isReady()) {
            RouteMessage value = this.route;
            StateQuery state = states.getState(2);
            if (state.isActive() || value == null && !state.isVisible()) {
               break label40;
            }

            builder.buffer.append("route");
            builder.writeText("=");
            if (value == null) {
               builder.writeText("null");
            } else if (state.isLoading()) {
               builder.writeText("{..}");
            } else {
               value.describeTo(builder, state.getState(674));
            }
         } else {
            builder.writeText("..}");
            return;
         }
      }

      builder.writeText("}");
   }

   @Override
   public final boolean readField(MessageReader reader, ExpandablePanel fw, int field) {
      // Any field other than 2 returns false, reporting it as not consumed; reading field 2 again
      // replaces the route.
      if (field != 2) {
         return false;
      } else {
         this.route = (RouteMessage)reader.readMessage(fw);
         return true;
      }
   }

   @Override
   public final String toString() {
      MessageSerializer m = new MessageSerializer(this, 9);
      int serviceID = MessageSupport.version;
      return Logger.toText(m);
   }
}
