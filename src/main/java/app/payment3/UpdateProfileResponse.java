/*
 * Response message, type 139, reporting an UpdateProfileResult as required field 3 and,
 * optionally, a ProfileError code as field 2. writeTo checks the class, emits the type number,
 * writes field 2 when it is set, and then writes field 3 or throws. readField routes both ids to
 * their decoders, and isPresent depends on result alone.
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

public final class UpdateProfileResponse implements Message2 {

   // data
   public ProfileError resultObsolete;
   public UpdateProfileResult result;


   @Override
   public boolean isPresent() {
      return result != null;
   }


   @Override
   public int getId() {
      return 139;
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
      if (clazz != null && !clazz.equals(UpdateProfileResponse.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateProfileResponse.class), " does not extends ", String.valueOf(clazz)));
      }
      w.writeTypeId(1, getId());
      if (clazz != null && clazz.equals(UpdateProfileResponse.class))
         clazz = null;
      if (clazz != null)
         return;

      // Field 2 is written before the required check, so a missing result throws after the type
      // number and any field 2 have already gone out.
      if (resultObsolete != null)
         w.writeInt(2, resultObsolete.code);
      if (result == null)
         throw new MissingFieldException("UpdateProfileResponse", "result");
      // The enum's value goes out, for example NOT_ALLOWED as 1.
      w.writeInt(3, result.value);
   }

   public void decode_resultObsolete(MessageReader g) throws MessageException {
      resultObsolete = ProfileError.fromCode(g.readInt());
   }

   public void decode_result(MessageReader g) throws MessageException {
      final int code = g.readInt();
      UpdateProfileResult result = null;

      // Only codes 0 and 1 are known, and the switch must track UpdateProfileResult's values by
      // hand. Any other code leaves result null, so the decoded message reports not present and
      // cannot be written back until result is set.
      switch (code) {
         case 0: result = UpdateProfileResult.UPDATED; break;
         case 1: result = UpdateProfileResult.NOT_ALLOWED; break;
      }

      this.result = result;
   }


   @Override
   public void appendTo(MessageBuilder _builder, StateProvider state) {
      _builder.writeText("UpdateProfileResponse{");
      // A ready state prints only UpdateProfileResponse{..}.
      if (state.isReady()) {
         _builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(_builder, state);
         printer.printValue(resultObsolete, 2, "resultObsolete");
         printer.printValue(result, 3, "result*");
         _builder.writeText("}");
      }
   }


   @Override
   public boolean readField(MessageReader g, ExpandablePanel r, int fieldId) throws MessageException {
      switch (fieldId) {
         case 2:
            decode_resultObsolete(g);
            return true;
         case 3:
            decode_result(g);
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
