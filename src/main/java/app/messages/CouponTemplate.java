/*
 * Coupon template message that encodes itself as tagged fields through a MessageWriter, fills
 * itself one tag at a time in readField, and prints a labelled text form in describeTo. writeTo
 * puts the type id under tag 1, then tags 2 to 9 in order. Optional fields are left out when they
 * are null or zero. usagesLimited and newCustomerOnly are required and cause a
 * MissingFieldException when null. isInitialized checks exactly those two fields, and describeTo
 * marks them with an asterisk.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.Money;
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
import text.Strings;
import java.io.IOException;

public final class CouponTemplate
implements Message2 {
   public Money cashBonus;
   public double discountBonus;
   public long lifeTime;
   /**
    * Boxed so that null can mean "never set"; the primitive fields cannot tell unset from zero,
    * which is why writeTo drops them at zero.
    */
   public Boolean usagesLimited;
   public int usagesLimit;
   public Boolean newCustomerOnly;
   public Money topupAmount;
   public Money discountLimit;

   @Override
   public boolean isInitialized() {
      // Only the two boxed Boolean fields are required; the Money fields and the primitives may
      // stay null or zero.
      return this.usagesLimited != null && this.newCustomerOnly != null;
   }

   @Override
   public int getId() {
      // Type id, which writeTo sends as tag 1 ahead of every other field.
      return 267;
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
      // Only null or this exact class is accepted; any other class throws before anything is
      // written. clazz is then reset to null, so the field block below always runs.
      if (clazz == null || clazz.equals(CouponTemplate.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(CouponTemplate.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      if (clazz == null) {
         if (this.cashBonus != null) {
            // With bl true the Money class is handed to writeMessage, with bl false null is
            // passed; the same pattern repeats for tags 8 and 9.
            messageWriter.writeMessage(2, bl, bl ? Money.class : null, this.cashBonus);
         }
         // A zero bonus is omitted, and the reader's field stays 0.0 anyway. Since -0.0 == 0.0 in
         // Java, negative zero is skipped too, while NaN compares unequal and is written.
         if (this.discountBonus != 0.0) {
            messageWriter.writeDouble(3, this.discountBonus);
         }
         if (this.lifeTime != 0L) {
            messageWriter.writeLong(4, this.lifeTime);
         }
         if (this.usagesLimited == null) {
            // Tags 1 to 4 may already be in the writer when this throws, so a failed write can
            // leave partial output behind.
            throw new MissingFieldException("CouponTemplate", "usagesLimited");
         }
         messageWriter.writeBoolean(5, this.usagesLimited.booleanValue());
         if (this.usagesLimit != 0) {
            messageWriter.writeInt(6, this.usagesLimit);
         }
         if (this.newCustomerOnly == null) {
            throw new MissingFieldException("CouponTemplate", "newCustomerOnly");
         }
         messageWriter.writeBoolean(7, this.newCustomerOnly.booleanValue());
         if (this.topupAmount != null) {
            messageWriter.writeMessage(8, bl, bl ? Money.class : null, this.topupAmount);
         }
         if (this.discountLimit != null) {
            messageWriter.writeMessage(9, bl, bl ? Money.class : null, this.discountLimit);
         }
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("CouponTemplate{");
      // When isReady() reports true, only "CouponTemplate{..}" is produced and no field is
      // printed.
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
      textFieldPrinter.printMessage(2, "cashBonus", this.cashBonus);
      textFieldPrinter.printValue(this.discountBonus, 3, "discountBonus");
      textFieldPrinter.printValue(this.lifeTime, 4, "lifeTime");
      textFieldPrinter.printValue(this.usagesLimited, 5, "usagesLimited*");
      textFieldPrinter.printValue(this.usagesLimit, 6, "usagesLimit");
      textFieldPrinter.printValue(this.newCustomerOnly, 7, "newCustomerOnly*");
      textFieldPrinter.printMessage(8, "topupAmount", this.topupAmount);
      textFieldPrinter.printMessage(9, "discountLimit", this.discountLimit);
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) throws MessageException {
      // Each tag overwrites its field, so a repeated tag keeps the last value read. Unknown tags
      // return false and leave the object unchanged.
      switch (n) {
         default: {
            return false;
         }
         case 9: {
            this.discountLimit = (Money)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 8: {
            this.topupAmount = (Money)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 7: {
            this.newCustomerOnly = messageReader.readBoolean();
            return true;
         }
         case 6: {
            this.usagesLimit = messageReader.readInt();
            return true;
         }
         case 5: {
            this.usagesLimited = messageReader.readBoolean();
            return true;
         }
         case 4: {
            this.lifeTime = messageReader.readLong();
            return true;
         }
         case 3: {
            this.discountBonus = messageReader.readDouble();
            return true;
         }
         // Case 2 has no body, so control leaves the switch and reaches the cashBonus assignment
         // below; every other case has already returned.
         case 2: 
      }
      this.cashBonus = (Money)messageReader.readMessage(expandablePanel);
      return true;
   }

   public String toString() {
      // The text comes from describeTo run with StateProvider.DEFAULT_MODE into a fresh builder.
      return Strings.of(() -> {
         MessageBuilder messageBuilder = new MessageBuilder();
         describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
         return messageBuilder.toString();
      });
   }
}
