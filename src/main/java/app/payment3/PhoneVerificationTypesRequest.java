/*
 * Request message, type 1003, carrying one required phone number as field 2. writeTo checks the
 * target class, emits the type number and then the number, throwing MissingFieldException when it
 * is unset. readField sends field 2 to decode_phoneNumber, and isPresent reports whether the
 * number is set.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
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

public final class PhoneVerificationTypesRequest implements Message2 {

   // data
   public String phoneNumber;


   @Override
   public boolean isPresent() {
      // Mirrors the one required field that writeTo checks.
      return phoneNumber != null;
   }


   @Override
   public int getId() {
      return 1003;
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
      // Any non-null clazz other than this class throws before anything is written.
      if (clazz != null && !clazz.equals(PhoneVerificationTypesRequest.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(PhoneVerificationTypesRequest.class), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, getId());
      if (clazz != null && clazz.equals(PhoneVerificationTypesRequest.class))
         clazz = null;
      if (clazz != null)
         return;

      // The type number is already written at this point, so a missing phone number leaves w
      // holding a partial message when the exception is thrown.
      if (phoneNumber == null)
         throw new MissingFieldException("PhoneVerificationTypesRequest", "phoneNumber");
      w.writeString(2, phoneNumber);
   }

   public void decode_phoneNumber(MessageReader g) throws IOException {
      phoneNumber = g.readString();
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("PhoneVerificationTypesRequest{");
      // A ready state prints only PhoneVerificationTypesRequest{..}; otherwise the number prints
      // with an asterisk marking it required.
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printString(2, "phoneNumber*", phoneNumber);
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws IOException {
      // Any id other than 2 returns false and is left unread.
      switch (fieldId) {
         case 2:
            decode_phoneNumber(g);
            return true;
         default:
            return false;
      }
   }


   @Override
   public String toString() {
      // Unlike the sibling messages, this builds the text directly rather than through
      // Logger.describe.
      MessageBuilder builder = new MessageBuilder();
      appendTo(builder, StateProvider.DEFAULT_MODE);
      return builder.toString();
   }

}
