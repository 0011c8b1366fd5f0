/*
 * Wraps the base top-up request under its own type id, reusing every field and the base
 * field-writing logic. writeTo and writeFields map a parent of this class to null before
 * delegating, so WalletTopUpRequest writes the fields unchanged.
 */
package app.payment2;

import java.io.IOException;

import app.logging.Logger;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.helper.MessageWriter;

public final class WalletPixTopUpRequest extends WalletTopUpRequest {
   @Override
   public final void writeFields(MessageWriter output, boolean isRequest, Class cls) throws IOException {
      if (cls != null && cls.equals(WalletPixTopUpRequest.class)) {
         cls = null;
      }

      super.writeFields(output, isRequest, cls);
   }

   public WalletPixTopUpRequest() {
   }

   @Override
   public final int getId() {
      return 1196;
   }

   @Override
   public final void writeTo(MessageWriter output, boolean flag, Class parent) throws IOException {
      // A parent of WalletTopUpRequest.class goes to the base writeTo, which writes the base type
      // id; any other foreign class makes the base throw.
      if (parent != null && !parent.equals(WalletPixTopUpRequest.class)) {
         super.writeTo(output, flag, parent);
      } else {
         output.writeInt(1, 1196);
         this.writeFields(output, flag, parent);
      }

   }

   @Override
   public final void appendTo(MessageBuilder mb, StateProvider state) {
      mb.writeText("ApiWalletPixTopUpRequest{");
      String end;
      if (state.isReady()) {
         end = "..}";
      } else {
         // Nests the base text inside this one, giving
         // "ApiWalletPixTopUpRequest{ApiWalletTopUpRequest{...}, }".
         super.appendTo(mb, state);
         mb.writeText(", ");
         end = "}";
      }

      mb.writeText(end);
   }

   @Override
   public final String toString() {
      return Logger.describe(new ModelPrinter(this, 24));
   }
}
