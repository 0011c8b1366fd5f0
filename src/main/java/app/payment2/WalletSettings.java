/*
 * Carries wallet settings: a required enabled flag plus three repeated lists, one of top-up bonus
 * entries and two of Money values for debt and top-up limits. writeTo emits the type id, the flag
 * as field 2 and each list element as its own field 4, 5 or 6 entry. readField reverses that,
 * creating each list on first use and appending one element per call. Field 3 is neither written
 * nor read. appendTo prints the same fields and stars the required flag.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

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

public final class WalletSettings implements Message2 {
   public Boolean enabled;
   public ArrayList topUpBonuses;
   public ArrayList debtLimit;
   public ArrayList topUpLimit;

   @Override
   public final boolean isPresent() {
      // Only the flag is checked; the lists may be null or empty.
      return this.enabled != null;
   }

   @Override
   public final int getId() {
      return 1224;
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
      // A null parent or this class passes and is reset to null so the fields are written; any
      // other class throws below.
      if (parent == null || parent.equals(WalletSettings.class)) {
         parent = null;
         output.writeInt(1, 1224);
         if (parent == null) {
            // Checked before anything but the type id is written, so a null flag throws with no
            // fields in the output.
            if (this.enabled == null) {
               throw new MissingFieldException("ApiWalletSettings", "enabled");
            }

            output.writeBool(2, this.enabled);
            // A null list and an empty list both write nothing, so both decode as a null list.
            if (this.topUpBonuses != null) {
               Iterator bonusIterator = this.topUpBonuses.iterator();

               while(bonusIterator.hasNext()) {
                  WalletTopUpBonusEntry x = (WalletTopUpBonusEntry)bonusIterator.next();
                  output.writeMessage(4, flag, flag ? WalletTopUpBonusEntry.class : null, x);
               }
            }

            // The iterator and element variables are shared by the debt and top-up limit loops,
            // which differ only in list and field number.
            Iterator limitIterator;
            Money x;
            if (this.debtLimit != null) {
               limitIterator = this.debtLimit.iterator();

               // When flag is set, each Money entry carries Money.class with it; otherwise null is
               // passed.
               while(limitIterator.hasNext()) {
                  x = (Money)limitIterator.next();
                  output.writeMessage(5, flag, flag ? Money.class : null, x);
               }
            }

            if (this.topUpLimit != null) {
               limitIterator = this.topUpLimit.iterator();

               while(limitIterator.hasNext()) {
                  x = (Money)limitIterator.next();
                  output.writeMessage(6, flag, flag ? Money.class : null, x);
               }
            }
         }

      } else {
         throw new RuntimeException(StringUtils.join(String.valueOf(WalletSettings.class), " does not extends ", String.valueOf(parent)));
      }
   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiWalletSettings{");
      String end;
      if (state.isReady()) {
         end = "..}";
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(mb, state);
         printer.printValue(this.enabled, 2, "enabled*");
         printer.printRepeated(4, "topUpBonuses", this.topUpBonuses);
         printer.printRepeated(5, "debtLimit", this.debtLimit);
         printer.printRepeated(6, "topUpLimit", this.topUpLimit);
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final boolean readField(MessageReader input, ExpandablePanel msg, int i) throws MessageException {
      switch(i) {
      case 2:
         this.enabled = input.readBool();
         return true;
      // Field 3 shares the default branch and returns false like any unknown number.
      case 3:
      default:
         return false;
      case 4:
         // Entries append in wire order; readField never clears an existing list, so reading into
         // a populated object adds to it.
         if (this.topUpBonuses == null) {
            this.topUpBonuses = new ArrayList();
         }

         this.topUpBonuses.add((WalletTopUpBonusEntry)input.readMessage(msg));
         return true;
      case 5:
         if (this.debtLimit == null) {
            this.debtLimit = new ArrayList();
         }

         this.debtLimit.add((Money)input.readMessage(msg));
         return true;
      case 6:
         if (this.topUpLimit == null) {
            this.topUpLimit = new ArrayList();
         }

         this.topUpLimit.add((Money)input.readMessage(msg));
         return true;
      }
   }

   @Override
   public final String toString() {
      return Logger.describe(new ModelPrinter(this, 25));
   }
}
