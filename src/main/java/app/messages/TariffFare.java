/*
 * Holds a fare made of three required amounts and two optional ones, and converts it between the
 * message format and a text form. writeTo emits the type id 279 under tag 1, then writeFields
 * emits tags 2, 4, 6, 12 and 21 in that order, and readField sets one field per tag. The class is
 * not final, and its writeFields writes only for a null or TariffFare target, the same pattern
 * AddCardInfo uses for its subclass. mergeFrom and appendUnknownFields are final.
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

public class TariffFare implements Message2 {
   /**
    * The three boxed amounts are required: null makes writeFields throw and isValid return false.
    */
   public Long minimumAmount;
   public Long perKilometerAmount;
   public Long flagDownAmount;
   /**
    * The two primitive amounts are optional: 0 is never written and an absent tag reads back as 0,
    * so a real value of 0 cannot be told apart from unset.
    */
   public long maximumAmount;
   public long perHourAmount;

   /**
    * Any target other than null or TariffFare skips every field. The required checks run in tag
    * order, so a missing flagDownAmount throws after tags 2 and 4 have been written.
    */
   public void writeFields(MessageWriter writer, boolean withType, Class target) throws IOException {
      Class fieldsTarget;
      if (target != null && target.equals(TariffFare.class)) {
         fieldsTarget = null;
      } else {
         fieldsTarget = target;
      }

      if (fieldsTarget == null) {
         if (this.minimumAmount == null) {
            throw new MissingFieldException("TariffFare", "minimumAmount");
         } else {
            writer.writeLong(2, this.minimumAmount);
            if (this.perKilometerAmount == null) {
               throw new MissingFieldException("TariffFare", "perKilometerAmount");
            } else {
               writer.writeLong(4, this.perKilometerAmount);
               if (this.flagDownAmount == null) {
                  throw new MissingFieldException("TariffFare", "flagDownAmount");
               } else {
                  writer.writeLong(6, this.flagDownAmount);
                  // Example: maximumAmount 0 with perHourAmount 1500 writes only tag 21 of the two
                  // optional amounts.
                  if (this.maximumAmount != 0L) {
                     writer.writeLong(12, this.maximumAmount);
                  }

                  if (this.perHourAmount != 0L) {
                     writer.writeLong(21, this.perHourAmount);
                  }

               }
            }
         }
      }
   }

   @Override
   public boolean isValid() {
      return this.minimumAmount != null && this.perKilometerAmount != null && this.flagDownAmount != null;
   }

   @Override
   public int getId() {
      return 279;
   }

   @Override
   public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
      MessageSupport.mergeFrom(this, reader, registry);
   }

   @Override
   public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
      MessageSupport.appendUnknownFields(this, builder);
      return builder;
   }

   @Override
   public void writeTo(MessageWriter writer, boolean withType, Class target) throws IOException {
      // The error message uses the runtime class, so a subclass instance reports its own name.
      if (target != null && !target.equals(TariffFare.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(this.getClass()), " does not extends ", String.valueOf(target)));
      } else {
         writer.writeInt(1, 279);
         this.writeFields(writer, withType, target);
      }
   }

   @Override
   public void appendFields(MessageBuilder builder, StateProvider state) {
      builder.writeText("TariffFare{");
      String suffix;
      // When state.isReady() is true all five amounts are replaced by "..}".
      if (state.isReady()) {
         suffix = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, state);
         printer.printValue(this.minimumAmount, 2, "minimumAmount*");
         printer.printValue(this.perKilometerAmount, 4, "perKilometerAmount*");
         printer.printValue(this.flagDownAmount, 6, "flagDownAmount*");
         printer.printValue(this.maximumAmount, 12, "maximumAmount");
         printer.printValue(this.perHourAmount, 21, "perHourAmount");
         suffix = "}";
      }

      builder.writeText(suffix);
   }

   /**
    * Returns false for tags other than 2, 4, 6, 12 and 21 without reading; each read replaces the
    * previous value.
    */
   @Override
   public boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
      boolean handled = false;
      if (tag != 2) {
         if (tag != 4) {
            if (tag != 6) {
               if (tag != 12) {
                  if (tag != 21) {
                     return handled;
                  }

                  this.perHourAmount = reader.readLong();
               } else {
                  this.maximumAmount = reader.readLong();
               }
            } else {
               this.flagDownAmount = reader.readLong();
            }
         } else {
            this.perKilometerAmount = reader.readLong();
         }
      } else {
         this.minimumAmount = reader.readLong();
      }

      return true;
   }

   @Override
   public String toString() {
      MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 21);
      int marker = MessageSupport.initMarker;
      return Logger.format(dispatcher);
   }
}
