/*
 * Pairs a topUpValue with a bonusValue, both stored as boxed longs so null means unset. Both are
 * required: isPresent checks both, writeTo throws MissingFieldException for a null one after
 * writing the type id, and appendTo stars both labels. The values travel as fields 2 and 3 through
 * writeTo and readField.
 */
package app.payment2;

import java.io.IOException;

import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class WalletTopUpBonusEntry implements Message2 {
   public Long topUpValue;
   public Long bonusValue;

   @Override
   public final boolean isPresent() {
      // Matches the condition under which writeTo completes.
      return this.topUpValue != null && this.bonusValue != null;
   }

   @Override
   public final int getId() {
      return 1225;
   }

   @Override
   public final void decode(MessageReader input, ExpandablePanel msg) throws MessageException {
      MessageSupport.parseFrom(this, input, msg);
   }

   @Override
   public final MessageBuilder encode(MessageBuilder out) {
      MessageSupport.serialize(this, out);
      return out;
   }

   @Override
   public final void writeTo(MessageWriter output, boolean flag, Class parent) throws IOException {
      // A null parent or this class passes and is reset to null so both values are written;
      // another class throws below.
      if (parent == null || parent.equals(WalletTopUpBonusEntry.class)) {
         parent = null;
         output.writeInt(1, 1225);
         if (parent == null) {
            // topUpValue is written before bonusValue is checked, so a null bonusValue throws
            // after topUpValue is already out.
            if (this.topUpValue == null) {
               throw new MissingFieldException("ApiWalletTopUpBonusEntry", "topUpValue");
            }

            output.writeInt64(2, this.topUpValue);
            if (this.bonusValue == null) {
               throw new MissingFieldException("ApiWalletTopUpBonusEntry", "bonusValue");
            }

            output.writeInt64(3, this.bonusValue);
         }

      } else {
         throw new RuntimeException(StringUtils.join(String.valueOf(WalletTopUpBonusEntry.class), " does not extends ", String.valueOf(parent)));
      }
   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiWalletTopUpBonusEntry{");
      String end;
      // A ready state prints "ApiWalletTopUpBonusEntry{..}" without values.
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printValue(this.topUpValue, 2, "topUpValue*");
         printer.printValue(this.bonusValue, 3, "bonusValue*");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final boolean readField(MessageReader input, ExpandablePanel msg, int i) throws MessageException {
      // Field 1 is not read here; it falls to default and returns false, as does any number other
      // than 2 or 3.
      switch(i) {
      case 2:
         this.topUpValue = input.readInt64();
         return true;
      case 3:
         this.bonusValue = input.readInt64();
         return true;
      default:
         return false;
      }
   }

   @Override
   public final String toString() {
      return Logger.describe(new ModelPrinter(this, 26));
   }
}
