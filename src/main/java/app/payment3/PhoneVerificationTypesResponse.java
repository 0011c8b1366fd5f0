/*
 * Response message, type 1004, listing VerificationType values, each sent as its own field 2
 * integer. writeTo emits the type number and then the value of every non-null entry in list order.
 * readField hands each field 2 occurrence to decode_phoneVerificationTypes, which appends one
 * entry, and appendTo prints the list.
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

public final class PhoneVerificationTypesResponse implements Message2 {

   // data
   public ArrayList phoneVerificationTypes;


   @Override
   public boolean isPresent() {
      // No field is required, so an absent or empty list still counts as present.
      return true;
   }


   @Override
   public int getId() {
      return 1004;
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
      if (clazz != null && !clazz.equals(PhoneVerificationTypesResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(PhoneVerificationTypesResponse.class), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, getId());
      if (clazz != null && clazz.equals(PhoneVerificationTypesResponse.class))
         clazz = null;
      if (clazz != null)
         return;

      // A null list and an empty list both write no field 2, so a fresh instance decodes either
      // one as a null list.
      if (phoneVerificationTypes != null) {
         for (Object o : phoneVerificationTypes) {
            VerificationType phoneVerificationType = (VerificationType) o;
            // Null entries are skipped, so a list decoded with unknown codes writes back shorter
            // than it was read.
            if (phoneVerificationType != null) {
               w.writeInt(2, phoneVerificationType.value);
            }
         }
      }
   }

   public void decode_phoneVerificationTypes(MessageReader g) throws MessageException {
      if (phoneVerificationTypes == null)
         phoneVerificationTypes = new ArrayList();
      final int code = g.readInt();
      VerificationType type = null;

      // Codes 1 to 3 map to the three known types, and any other code still appends null, which
      // keeps the list length equal to the number of field 2 entries read. For example, codes 2, 7
      // and 1 decode to SERVER_SMS, null and FIREBASE_SMS.
      switch (code) {
         case 1: type = VerificationType.FIREBASE_SMS; break;
         case 2: type = VerificationType.SERVER_SMS; break;
         case 3: type = VerificationType.SERVER_MISSED_CALL; break;
      }

      phoneVerificationTypes.add( type );
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("PhoneVerificationTypesResponse{");
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printValueList(2, "phoneVerificationTypes", phoneVerificationTypes);
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws MessageException {
      switch (fieldId) {
         case 2:
            decode_phoneVerificationTypes(g);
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
