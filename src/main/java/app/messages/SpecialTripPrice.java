/*
 * Special trip price message holding a required cost and limited flag plus an optional included
 * distance and time, encoded as tagged fields. writeTo puts the type id under tag 1, then
 * specialCost under 2 and limited under 3, throwing MissingFieldException when either is null. It
 * writes tags 4 and 5 only when they are non-zero. readField fills one field per tag and declines
 * unknown tags with false.
 */
package app.messages;

import app.helper.MessageWriter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class SpecialTripPrice
implements Message2 {
   /**
    * Boxed so that null means unset; a cost of 0 is still written, unlike includedDistance and
    * includedTime, which are dropped at zero.
    */
   public Long specialCost;
   public Boolean limited;
   public long includedDistance;
   public long includedTime;

   @Override
   public boolean isInitialized() {
      // Only the two boxed fields are required; the two long fields default to 0 and need no
      // check.
      return this.specialCost != null && this.limited != null;
   }

   @Override
   public int getId() {
      return 286;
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
      if (clazz == null || clazz.equals(SpecialTripPrice.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(SpecialTripPrice.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      if (clazz == null) {
         if (this.specialCost == null) {
            throw new MissingFieldException("SpecialTripPrice", "specialCost");
         }
         // The value is unboxed here, and the null check just above is what keeps this from
         // raising NullPointerException.
         messageWriter.writeLong(2, this.specialCost);
         if (this.limited == null) {
            throw new MissingFieldException("SpecialTripPrice", "limited");
         }
         messageWriter.writeBoolean(3, this.limited.booleanValue());
         // A zero distance or time is not written, and a reader keeps the default 0, so both sides
         // agree on the value.
         if (this.includedDistance != 0L) {
            messageWriter.writeLong(4, this.includedDistance);
         }
         if (this.includedTime != 0L) {
            messageWriter.writeLong(5, this.includedTime);
         }
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("SpecialTripPrice{");
      // When isReady() reports true, only "SpecialTripPrice{..}" is written.
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
      // The asterisk marks the two fields that isInitialized and writeTo require.
      textFieldPrinter.printValue(this.specialCost, 2, "specialCost*");
      textFieldPrinter.printValue(this.limited, 3, "limited*");
      textFieldPrinter.printValue(this.includedDistance, 4, "includedDistance");
      textFieldPrinter.printValue(this.includedTime, 5, "includedTime");
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) throws MessageException {
      // Tags 3 to 5 each overwrite one field; unknown tags return false, and tag 2 falls out of
      // the switch to the specialCost read.
      switch (n) {
         default: {
            return false;
         }
         case 5: {
            this.includedTime = messageReader.readLong();
            return true;
         }
         case 4: {
            this.includedDistance = messageReader.readLong();
            return true;
         }
         case 3: {
            this.limited = messageReader.readBoolean();
            return true;
         }
         case 2: 
      }
      this.specialCost = messageReader.readLong();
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
