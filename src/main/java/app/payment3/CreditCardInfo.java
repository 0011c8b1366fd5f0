/*
 * Models a stored payment card as message type 160, with writeFields and readField mapping each
 * Java field to a numbered wire field. writeTo checks the target class, emits the type number,
 * then defers to writeFields. writeFields throws MissingFieldException on reaching any unset
 * required field (cardId, status, isDefault, paymentGatewayId, createdAt) and skips unset optional
 * ones. On input, decode delegates to MessageSupport, and readField routes each known field id to
 * one decode_ method that stores into the public fields. isPresent tests the same five required
 * fields, and appendTo marks them with a trailing asterisk.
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
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public class CreditCardInfo implements Message2 {

   // data
   public EntityId cardId;
   public CreditCardStatus status;
   /**
    * Raw list of CreditCardError entries. It stays null until the first field 9 is decoded, and
    * writeFields casts each element to CreditCardError.
    */
   public ArrayList errors;
   /**
    * Required and boxed, so null marks it unset and makes writeFields throw, while false is a
    * valid written value.
    */
   public Boolean isDefault;
   public String displayName;
   /**
    * Required; writeFields throws when it is null.
    */
   public EntityId paymentGatewayId; // a gateway ID associated with this card.
   public CardType2 type; // card type
   public String paymentGatewayName;
   public String formattedName; // formatted name of credit card
   /**
    * Required and boxed; writeFields unboxes it only after its null check.
    */
   public Long createdAt; // when card was registered

   /**
    * Optional primitive, written only when true, so false is left off the wire and reads back as
    * the default false.
    */
   public boolean cvvRequired;
   public String holderName;
   public String expireYear;
   public String expireMonth;
   public String card3dsUrl;

   public EntityId merchantId;

   public Money minimumPaymentAmount;
   public Fee transactionalFee;

   public String encrypted3dsPageBody;


   /**
    * Callable on its own: a clazz other than CreditCardInfo makes it return without writing
    * anything, while null or CreditCardInfo.class writes every field. Fields go out in ascending
    * field-number order, so a missing required field throws after the earlier fields have already
    * been written to w.
    */
   public void writeFields(MessageWriter w, boolean useOld, Class clazz) throws IOException {
      if (clazz != null && clazz.equals(CreditCardInfo.class))
         clazz = null;
      if (clazz != null)
         return;

      if (cardId == null)
         throw new MissingFieldException("CreditCardInfo", "cardId");
      // useOld only decides whether the field's declared class is passed to writeMessage; with
      // useOld false the class argument is null.
      w.writeMessage(1, useOld, useOld ? EntityId.class : null, cardId);
      if (status == null)
         throw new MissingFieldException("CreditCardInfo", "status");
      // Status goes out as its numeric value, for example ACCEPTED as 2, which decode_status maps
      // back.
      w.writeInt(3, status.value);
      if (errors != null) {
         // Each element is cast, so an element of another type throws ClassCastException; every
         // entry becomes its own field 9 occurrence.
         for (Object o : errors) {
            CreditCardError error = (CreditCardError) o;
            w.writeMessage(9, useOld, useOld ? CreditCardError.class : null, error);
         }
      }
      if (isDefault == null)
         throw new MissingFieldException("CreditCardInfo", "isDefault");
      w.writeBoolean(10, isDefault);
      if (displayName != null)
         w.writeString(11, displayName);
      if (paymentGatewayId == null)
         throw new MissingFieldException("CreditCardInfo", "paymentGatewayId");
      w.writeMessage(16, useOld, useOld ? EntityId.class : null, paymentGatewayId);
      // The card type goes out as its networkCode, which decode_type turns back through
      // CardType2.fromCode.
      if (type != null)
         w.writeInt(17, type.networkCode);
      if (paymentGatewayName != null)
         w.writeString(18, paymentGatewayName);
      if (formattedName != null)
         w.writeString(19, formattedName);
      if (createdAt == null)
         throw new MissingFieldException("CreditCardInfo", "createdAt");
      w.writeLong(20, createdAt);
      if (cvvRequired)
         w.writeBoolean(25, cvvRequired);
      if (holderName != null)
         w.writeString(26, holderName);
      if (expireYear != null)
         w.writeString(27, expireYear);
      if (expireMonth != null)
         w.writeString(28, expireMonth);
      if (card3dsUrl != null)
         w.writeString(29, card3dsUrl);
      if (merchantId != null)
         w.writeMessage(38, useOld, useOld ? EntityId.class : null, merchantId);
      if (minimumPaymentAmount != null)
         w.writeMessage(39, useOld, useOld ? Money.class : null, minimumPaymentAmount);
      if (transactionalFee != null)
         w.writeMessage(40, useOld, useOld ? Fee.class : null, transactionalFee);
      if (encrypted3dsPageBody != null)
         w.writeString(41, encrypted3dsPageBody);
   }

   public void decode_cardId(MessageReader g, ExpandablePanel r) throws IOException {
      cardId = (EntityId) g.readMessage(r);
   }

   /**
    * Maps the wire code back with a switch that mirrors CreditCardStatus values, so a new constant
    * needs a case here as well. A code with no case, such as 6, leaves status null, which makes
    * isPresent false and a later writeFields throw for status.
    */
   public void decode_status(MessageReader g) throws IOException {
      final int code = g.readInt();
      CreditCardStatus status = null;

      switch (code) {
         case 1: status = CreditCardStatus.NOT_VALIDATED; break;
         case 2: status = CreditCardStatus.ACCEPTED; break;
         case 3: status = CreditCardStatus.REJECTED; break;
         case 4: status = CreditCardStatus.DELETED; break;
         case 5: status = CreditCardStatus.EXPIRED; break;
         case 10: status = CreditCardStatus.ERROR; break;
         case 11: status = CreditCardStatus.PROCESSING_3DS; break;
         case 12: status = CreditCardStatus.VALIDATING_3DS; break;
         case 13: status = CreditCardStatus.ACCEPTED_PENDING; break;
      }

      this.status = status;
   }

   /**
    * Appends one entry per field 9 occurrence and creates the list on first use, so repeated
    * fields accumulate in order. Decoding into an already-filled instance adds to its existing
    * entries.
    */
   public void decode_errors(MessageReader g, ExpandablePanel r) throws IOException {
      if (errors == null)
         errors = new ArrayList();
      errors.add( (CreditCardError) g.readMessage(r) );
   }

   public void decode_isDefault(MessageReader g) throws IOException {
      isDefault = g.readBoolean();
   }

   public void decode_displayName(MessageReader g) throws IOException {
      displayName = g.readString();
   }

   public void decode_paymentGatewayId(MessageReader g, ExpandablePanel r) throws IOException {
      paymentGatewayId = (EntityId) g.readMessage(r);
   }

   public void decode_type(MessageReader g) throws IOException {
      type = CardType2.fromCode(g.readInt());
   }

   public void decode_paymentGatewayName(MessageReader g) throws IOException {
      paymentGatewayName = g.readString();
   }

   public void decode_formattedName(MessageReader g) throws IOException {
      formattedName = g.readString();
   }

   public void decode_createdAt(MessageReader g) throws IOException {
      createdAt = g.readLong();
   }

   public void decode_cvvRequired(MessageReader g) throws IOException {
      cvvRequired = g.readBoolean();
   }

   public void decode_holderName(MessageReader g) throws IOException {
      holderName = g.readString();
   }

   public void decode_expireYear(MessageReader g) throws IOException {
      expireYear = g.readString();
   }

   public void decode_expireMonth(MessageReader g) throws IOException {
      expireMonth = g.readString();
   }

   public void decode_card3dsUrl(MessageReader g) throws IOException {
      card3dsUrl = g.readString();
   }

   public void decode_merchantId(MessageReader g, ExpandablePanel r) throws IOException {
      merchantId = (EntityId) g.readMessage(r);
   }

   public void decode_minimumPaymentAmount(MessageReader g, ExpandablePanel r) throws IOException {
      minimumPaymentAmount = (Money) g.readMessage(r);
   }

   public void decode_transactionalFee(MessageReader g, ExpandablePanel r) throws IOException {
      transactionalFee = (Fee) g.readMessage(r);
   }

   public void decode_encrypted3dsPageBody(MessageReader g) throws IOException {
      encrypted3dsPageBody = g.readString();
   }


   @Override
   public boolean isPresent() {
      // True only when all five required fields are set; optional fields and errors play no part.
      return cardId != null && status != null && isDefault != null && paymentGatewayId != null && createdAt != null;
   }


   @Override
   public int getId() {
      return 160;
   }


   @Override
   public final void decode(MessageReader reader, ExpandablePanel r) throws MessageException {
      MessageSupport.decode(this, reader, r);
   }


   @Override
   public final MessageBuilder encode(MessageBuilder _builder) {
      MessageSupport.encode(this, _builder);
      return _builder;
   }


   @Override
   public void writeTo(MessageWriter w, boolean useOld, Class clazz) throws IOException {
      // Rejects a non-null clazz other than CreditCardInfo before anything is written.
      if (clazz != null && !clazz.equals(CreditCardInfo.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(clazz)));
      }
      // The type number goes out first, even when writeFields then throws on a missing field.
      w.writeTypeId(1, 160);
      writeFields(w, useOld, clazz);
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("CreditCardInfo{");
      // A ready state prints only the type name and an ellipsis, as CreditCardInfo{..}.
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         // Fields print in wire-number order, and an asterisk after a name marks the fields that
         // writeFields requires.
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printMessage(1, "cardId*", cardId);
         printer.printValue(status, 3, "status*");
         printer.printMessageList(9, "errors", errors);
         printer.printValue(isDefault, 10, "isDefault*");
         printer.printString(11, "displayName", displayName);
         printer.printMessage(16, "paymentGatewayId*", paymentGatewayId);
         printer.printValue(type, 17, "type");
         printer.printString(18, "paymentGatewayName", paymentGatewayName);
         printer.printString(19, "formattedName", formattedName);
         printer.printValue(createdAt, 20, "createdAt*");
         printer.printValue(cvvRequired, 25, "cvvRequired");
         printer.printString(26, "holderName", holderName);
         printer.printString(27, "expireYear", expireYear);
         printer.printString(28, "expireMonth", expireMonth);
         printer.printString(29, "card3dsUrl", card3dsUrl);
         printer.printMessage(38, "merchantId", merchantId);
         printer.printMessage(39, "minimumPaymentAmount", minimumPaymentAmount);
         printer.printMessage(40, "transactionalFee", transactionalFee);
         printer.printString(41, "encrypted3dsPageBody", encrypted3dsPageBody);
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws IOException {
      // Returns true for each id this type decodes and false for any other id, such as 2, which is
      // left unread for the caller.
      switch (fieldId) {
         case 1:
            decode_cardId(g, r);
            return true;
         case 3:
            decode_status(g);
            return true;
         case 9:
            decode_errors(g, r);
            return true;
         case 10:
            decode_isDefault(g);
            return true;
         case 11:
            decode_displayName(g);
            return true;
         case 16:
            decode_paymentGatewayId(g, r);
            return true;
         case 17:
            decode_type(g);
            return true;
         case 18:
            decode_paymentGatewayName(g);
            return true;
         case 19:
            decode_formattedName(g);
            return true;
         case 20:
            decode_createdAt(g);
            return true;
         case 25:
            decode_cvvRequired(g);
            return true;
         case 26:
            decode_holderName(g);
            return true;
         case 27:
            decode_expireYear(g);
            return true;
         case 28:
            decode_expireMonth(g);
            return true;
         case 29:
            decode_card3dsUrl(g);
            return true;
         case 38:
            decode_merchantId(g, r);
            return true;
         case 39:
            decode_minimumPaymentAmount(g, r);
            return true;
         case 40:
            decode_transactionalFee(g, r);
            return true;
         case 41:
            decode_encrypted3dsPageBody(g);
            return true;
         default:
            return false;
      }
   }


   @Override
   public String toString() {
      // Renders through appendTo with the default mode, wrapped in Logger.describe.
      return Logger.describe(() -> {
         MessageBuilder builder = new MessageBuilder();
         this.appendTo(builder, StateProvider.DEFAULT_MODE);
         return builder.toString();
      });
   }

}
