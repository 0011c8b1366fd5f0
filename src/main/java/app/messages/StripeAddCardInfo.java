/*
 * Subclass of AddCardInfo that adds no fields; it only gives the message its own id, 654, and its
 * own label in describeTo.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class StripeAddCardInfo extends AddCardInfo {

  @Override
  public final void writeFields(MessageWriter oc, boolean checkRequired, Class baseType)
    throws IOException {

    // When the base type names this class, the parent is given null, just as for a plain write.
    baseType = (baseType != null && baseType.equals(StripeAddCardInfo.class)) ? null : baseType;
    super.writeFields(oc, checkRequired, baseType);
  }

  @Override
  public final int getId() {
    return 654;
  }

  @Override
  public final void writeTo(MessageWriter oc, boolean checkRequired, Class baseType)
    throws IOException {

    // Null or this class writes tag 1 = 654 and then the inherited fields; any other base type
    // goes to the parent's writeTo.
    if (baseType == null || baseType.equals(StripeAddCardInfo.class)) {
      oc.writeInt(1, 654);
      writeFields(oc, checkRequired, baseType);
    } else {
      super.writeTo(oc, checkRequired, baseType);
    }
  }

  @Override
  public final void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("StripeAddCardInfo{");

    if (mask.isReady()) {
      out.writeText("..}");

    } else {
      // All field text comes from the parent's describeTo.
      super.describeTo(out, mask);

      out.writeText(", ");

      out.writeText("}");
    }
  }

  @Override
  public final String toString() {
    return Logger.format(new MessageDispatcher3(this, 17));
  }
}
