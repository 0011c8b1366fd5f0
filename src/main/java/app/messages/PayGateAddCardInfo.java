/*
 * Card-adding settings that extend AddCardInfo with a public key, an optional merchant id and a
 * set of Boolean flags, carried under tags 21 to 37. writeTo writes this type's id under tag 1 and
 * calls writeFields. writeFields first lets AddCardInfo write its own fields, then appends these
 * in tag order. readField handles tags 21 to 37 and hands every other tag to AddCardInfo.
 * describeTo prints the parent's description before its own fields. Every field here except
 * merchantId is required: isInitialized demands them together with the parent's checks, and
 * writeFields throws MissingFieldException at the first missing one.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.format2.Formatter;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MissingFieldException;
import text.Strings;
import java.io.IOException;

public final class PayGateAddCardInfo
extends AddCardInfo {
   /**
    * Required string, written under tag 21 before any flag, so a null key stops writeFields ahead
    * of tags 22 to 37.
    */
   public String publicKey;
   /**
    * Each flag from here on is boxed so that null marks it unset, and each of them is required by
    * both isInitialized and writeFields.
    */
   public Boolean nameRequired;
   public Boolean emailRequired;
   public Boolean dniRequired;
   public Boolean postalCodeRequired;
   /**
    * The only optional field of this class, written under tag 26 only when non-null and left out
    * of isInitialized.
    */
   public EntityId merchantId;
   public Boolean countryRequired;
   public Boolean cityRequired;
   public Boolean streetAddress1Required;
   public Boolean dniTypeRequired;
   public Boolean phoneNumberRequired;
   public Boolean payerNameRequired;
   public Boolean firstNameRequired;
   public Boolean lastNameRequired;
   public Boolean cardNumberRequired;
   public Boolean expirationDateRequired;
   public Boolean cvvRequired;

   @Override
   public boolean isInitialized() {
      // Short-circuit evaluation stops at the first failing check, so the parent's rules are
      // tested first and a missing parent field makes the result false without looking further.
      return super.isInitialized() && this.publicKey != null && this.nameRequired != null && this.emailRequired != null && this.dniRequired != null && this.postalCodeRequired != null && this.countryRequired != null && this.cityRequired != null && this.streetAddress1Required != null && this.dniTypeRequired != null && this.phoneNumberRequired != null && this.payerNameRequired != null && this.firstNameRequired != null && this.lastNameRequired != null && this.cardNumberRequired != null && this.expirationDateRequired != null && this.cvvRequired != null;
   }

   @Override
   public int getId() {
      return 655;
   }

   @Override
   public void writeFields(MessageWriter messageWriter, boolean bl, Class clazz) throws IOException {
      // Unlike the other messages, a different class is not rejected here. It is passed on
      // unchanged to super.writeFields, and the block for this class's own fields is then skipped.
      if (clazz == null || clazz.equals(PayGateAddCardInfo.class)) {
         clazz = null;
      }
      // The parent's fields go out first, so in the encoded output they come before tags 21 to 37.
      super.writeFields(messageWriter, bl, clazz);
      if (clazz == null) {
         // Checks follow tag order. For example, with publicKey and nameRequired set but
         // emailRequired null, the parent's fields and tags 21 and 22 are already written when the
         // exception is thrown.
         if (this.publicKey == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "publicKey");
         }
         messageWriter.writeString(21, this.publicKey);
         if (this.nameRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "nameRequired");
         }
         messageWriter.writeBoolean(22, this.nameRequired.booleanValue());
         if (this.emailRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "emailRequired");
         }
         messageWriter.writeBoolean(23, this.emailRequired.booleanValue());
         if (this.dniRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "dniRequired");
         }
         messageWriter.writeBoolean(24, this.dniRequired.booleanValue());
         if (this.postalCodeRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "postalCodeRequired");
         }
         messageWriter.writeBoolean(25, this.postalCodeRequired.booleanValue());
         if (this.merchantId != null) {
            // With bl true EntityId.class is handed to writeMessage, otherwise null, as for nested
            // messages elsewhere.
            messageWriter.writeMessage(26, bl, bl ? EntityId.class : null, this.merchantId);
         }
         if (this.countryRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "countryRequired");
         }
         messageWriter.writeBoolean(27, this.countryRequired.booleanValue());
         if (this.cityRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "cityRequired");
         }
         messageWriter.writeBoolean(28, this.cityRequired.booleanValue());
         if (this.streetAddress1Required == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "streetAddress1Required");
         }
         messageWriter.writeBoolean(29, this.streetAddress1Required.booleanValue());
         if (this.dniTypeRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "dniTypeRequired");
         }
         messageWriter.writeBoolean(30, this.dniTypeRequired.booleanValue());
         if (this.phoneNumberRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "phoneNumberRequired");
         }
         messageWriter.writeBoolean(31, this.phoneNumberRequired.booleanValue());
         if (this.payerNameRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "payerNameRequired");
         }
         messageWriter.writeBoolean(32, this.payerNameRequired.booleanValue());
         if (this.firstNameRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "firstNameRequired");
         }
         messageWriter.writeBoolean(33, this.firstNameRequired.booleanValue());
         if (this.lastNameRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "lastNameRequired");
         }
         messageWriter.writeBoolean(34, this.lastNameRequired.booleanValue());
         if (this.cardNumberRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "cardNumberRequired");
         }
         messageWriter.writeBoolean(35, this.cardNumberRequired.booleanValue());
         if (this.expirationDateRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "expirationDateRequired");
         }
         messageWriter.writeBoolean(36, this.expirationDateRequired.booleanValue());
         if (this.cvvRequired == null) {
            throw new MissingFieldException("PayGateAddCardInfo", "cvvRequired");
         }
         messageWriter.writeBoolean(37, this.cvvRequired.booleanValue());
      }
   }

   @Override
   public void writeTo(MessageWriter messageWriter, boolean bl, Class clazz) throws IOException {
      // For null or this exact class, this type's id goes out as tag 1 and the fields go through
      // writeFields. Any other class is left to AddCardInfo.writeTo, and nothing of this class is
      // written here.
      if (clazz == null || clazz.equals(PayGateAddCardInfo.class)) {
         messageWriter.writeInt(1, this.getId());
         this.writeFields(messageWriter, bl, clazz);
         return;
      }
      super.writeTo(messageWriter, bl, clazz);
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("PayGateAddCardInfo{");
      // When isReady() is true only "PayGateAddCardInfo{..}" is written, and the parent's
      // description is skipped too.
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      // The parent describes itself into the same builder before any field of this class, so its
      // text sits inside this class's braces.
      super.describeTo(messageBuilder, stateProvider);
      // The printer is obtained from Formatter.withSeparator with a ", " separator, the builder
      // being passed twice, rather than built directly.
      TextFieldPrinter textFieldPrinter = Formatter.withSeparator(messageBuilder, ", ", messageBuilder, stateProvider);
      // Names ending in an asterisk are exactly the fields isInitialized requires; merchantId, the
      // optional one, has none.
      textFieldPrinter.printString(21, "publicKey*", this.publicKey);
      textFieldPrinter.printValue(this.nameRequired, 22, "nameRequired*");
      textFieldPrinter.printValue(this.emailRequired, 23, "emailRequired*");
      textFieldPrinter.printValue(this.dniRequired, 24, "dniRequired*");
      textFieldPrinter.printValue(this.postalCodeRequired, 25, "postalCodeRequired*");
      textFieldPrinter.printMessage(26, "merchantId", this.merchantId);
      textFieldPrinter.printValue(this.countryRequired, 27, "countryRequired*");
      textFieldPrinter.printValue(this.cityRequired, 28, "cityRequired*");
      textFieldPrinter.printValue(this.streetAddress1Required, 29, "streetAddress1Required*");
      textFieldPrinter.printValue(this.dniTypeRequired, 30, "dniTypeRequired*");
      textFieldPrinter.printValue(this.phoneNumberRequired, 31, "phoneNumberRequired*");
      textFieldPrinter.printValue(this.payerNameRequired, 32, "payerNameRequired*");
      textFieldPrinter.printValue(this.firstNameRequired, 33, "firstNameRequired*");
      textFieldPrinter.printValue(this.lastNameRequired, 34, "lastNameRequired*");
      textFieldPrinter.printValue(this.cardNumberRequired, 35, "cardNumberRequired*");
      textFieldPrinter.printValue(this.expirationDateRequired, 36, "expirationDateRequired*");
      textFieldPrinter.printValue(this.cvvRequired, 37, "cvvRequired*");
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) throws IOException {
      // Tags 21 to 37 are handled here, one per field, and a repeated tag overwrites the earlier
      // value. Any other tag goes to AddCardInfo.readField, whose answer is returned unchanged.
      switch (n) {
         default: {
            return super.readField(messageReader, expandablePanel, n);
         }
         case 37: {
            this.cvvRequired = messageReader.readBoolean();
            return true;
         }
         case 36: {
            this.expirationDateRequired = messageReader.readBoolean();
            return true;
         }
         case 35: {
            this.cardNumberRequired = messageReader.readBoolean();
            return true;
         }
         case 34: {
            this.lastNameRequired = messageReader.readBoolean();
            return true;
         }
         case 33: {
            this.firstNameRequired = messageReader.readBoolean();
            return true;
         }
         case 32: {
            this.payerNameRequired = messageReader.readBoolean();
            return true;
         }
         case 31: {
            this.phoneNumberRequired = messageReader.readBoolean();
            return true;
         }
         case 30: {
            this.dniTypeRequired = messageReader.readBoolean();
            return true;
         }
         case 29: {
            this.streetAddress1Required = messageReader.readBoolean();
            return true;
         }
         case 28: {
            this.cityRequired = messageReader.readBoolean();
            return true;
         }
         case 27: {
            this.countryRequired = messageReader.readBoolean();
            return true;
         }
         case 26: {
            this.merchantId = (EntityId)messageReader.readMessage(expandablePanel);
            return true;
         }
         case 25: {
            this.postalCodeRequired = messageReader.readBoolean();
            return true;
         }
         case 24: {
            this.dniRequired = messageReader.readBoolean();
            return true;
         }
         case 23: {
            this.emailRequired = messageReader.readBoolean();
            return true;
         }
         case 22: {
            this.nameRequired = messageReader.readBoolean();
            return true;
         }
         // Tag 21 has no body, so control falls out of the switch into the publicKey read below;
         // every other case returns earlier.
         case 21: 
      }
      this.publicKey = messageReader.readString();
      return true;
   }

   public String toString() {
      return Strings.of(() -> {
         MessageBuilder messageBuilder = new MessageBuilder();
         describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
         return messageBuilder.toString();
      });
   }
}
