/*
 * A payment order request variant with no fields of its own, so writing, reading and printing all
 * defer to the parent's fields. writeTo writes the header tag with the id from getId and then
 * calls writeBody.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;

public final class ZainCashPaymentRequestData
    extends PaymentOrderRequestData {
  public ZainCashPaymentRequestData() {
  }

  @Override
  public final void writeBody(MessageWriter writer, boolean flag, Class clazz) throws IOException {
    // This class is mapped to null, so the parent writes its full body, the same as for a null
    // class.
    Class type = clazz != null && clazz.equals(ZainCashPaymentRequestData.class) ? null : clazz;
    super.writeBody(writer, flag, type);
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final int getId() {
    return 1718;
  }

  @Override
  public final void writeTo(MessageWriter writer, boolean flag, Class clazz) throws IOException {
    if (clazz != null && !clazz.equals(ZainCashPaymentRequestData.class)) {
      // Any other requested class skips this class's header tag and hands the write straight to
      // the parent's writeFields.
      super.writeFields(writer, flag, clazz);
    } else {
      writer.writeTag(1, 1718);
      this.writeBody(writer, flag, clazz);
    }
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int i) {
    // No field numbers belong to this class, so every one returns false here.
    return false;
  }

  @Override
  public final String toString() {
    MessageBuilder builder = new MessageBuilder();
    describeTo(builder, StateProvider.DEFAULT_MODE);
    return builder.toString();
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("ZainCashPaymentRequestData{");
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    // The parent's fields are printed between the class name and the closing brace.
    super.appendFields(builder, state);
    builder.writeText(", ");
    builder.writeText("}");
  }
}
