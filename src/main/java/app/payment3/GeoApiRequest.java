/*
 * Request message, type 686, naming which GeoService to call along with an optional locale and a
 * boolean flag. writeTo emits the type number, then the service's numeric value as field 2, the
 * locale as field 3 and the flag as field 4. readField routes those same ids to the decode_
 * methods, and GeoService.fromId turns the number back into a constant.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class GeoApiRequest implements Message2 {

   // service
   public GeoService geoService;

   // params
   public String locale;

   /**
    * Written only when true, so false is left off the wire and decodes as the default false.
    */
   public boolean kill;


   @Override
   public boolean isPresent() {
      // Present once a service is set; locale and kill are optional.
      return geoService != null;
   }


   @Override
   public int getId() {
      return 686;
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
      if (clazz != null && !clazz.equals(GeoApiRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(GeoApiRequest.class), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, getId());
      if (clazz != null && clazz.equals(GeoApiRequest.class))
         clazz = null;
      if (clazz != null)
         return;

      // The service is required: writing without one throws MissingFieldException after the type
      // number has already gone out.
      if (geoService == null)
         throw new MissingFieldException("GeoApiRequest", "geoService");
      w.writeInt(2, geoService.value);
      if (locale != null)
         w.writeString(3, locale);
      if (kill)
         w.writeBoolean(4, kill);
   }

   public void decode_geoService(MessageReader g) throws IOException {
      // A number outside 0 to 7 gives null from GeoService.fromId, so the decoded request then
      // reports not present and cannot be written back.
      geoService = GeoService.fromId(g.readInt());
   }

   public void decode_locale(MessageReader g) throws IOException {
      locale = g.readString();
   }

   public void decode_kill(MessageReader g) throws IOException {
      kill = g.readBoolean();
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("GeoApiRequest{");
      // A ready state prints only GeoApiRequest{..} instead of the field values.
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printValue(geoService, 2, "geoService*");
         printer.printString(3, "locale", locale);
         printer.printValue(kill, 4, "kill");
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws IOException {
      switch (fieldId) {
         case 2:
            decode_geoService(g);
            return true;
         case 3:
            decode_locale(g);
            return true;
         case 4:
            decode_kill(g);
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
