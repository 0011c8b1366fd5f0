/*
 * Adds a client secret string, field 2, to the payment order response it extends, and serializes,
 * parses and prints it alongside the parent's fields. writeTo writes a header tag carrying the
 * same id as getId and then calls writeBody. writeBody lets the parent write its fields first and
 * then appends the secret.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.format2.Formatter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;

public final class ApplePayStripePaymentResponseData extends PaymentOrderResponse {
  public String clientSecret;

  @Override
  public final void writeBody(MessageWriter writer, boolean flag, Class clazz) throws IOException {
    // Passing this class is treated the same as passing null, so the parent and this method both
    // write the full body. Any other class is passed up unchanged, and this class's own field is
    // skipped.
    Class type = clazz != null && clazz.equals(ApplePayStripePaymentResponseData.class)
        ? null : clazz;
    super.writeBody(writer, flag, type);
    if (type == null) {
      String clientSecret = this.clientSecret;
      if (clientSecret != null)
        writer.writeString(2, clientSecret);
    }
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final int getId() {
    return 1654;
  }

  @Override
  public final void writeTo(MessageWriter writer, boolean flag, Class clazz) throws IOException {
    if (clazz != null && !clazz.equals(ApplePayStripePaymentResponseData.class)) {
      super.writeTo(writer, flag, clazz);
    } else {
      writer.writeTag(1, 1654);
      this.writeBody(writer, flag, clazz);
    }
  }

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel panel, int i) throws IOException {
    // Only field 2 belongs to this class, so any other number returns false without consuming
    // anything.
    if (i != 2) {
      return false;
    }
    this.clientSecret = reader.readString();
    return true;
  }

  @Override
  public final String toString() {
    return Logger.describe(builder -> describeTo(builder, StateProvider.DEFAULT_MODE));
  }

  @Override
  public final void describeTo(MessageBuilder builder, StateProvider state) {
    builder.writeText("ApplePayStripePaymentResponseData{");
    // In ready state only a short marker is printed, and neither the parent's fields nor the
    // secret appear.
    if (state.isReady()) {
      builder.writeText("..}");
      return;
    }

    super.describeTo(builder, state);

    Formatter.startPrinter(builder, ", ", builder, state).printString(2, "clientSecret", this.clientSecret);
    builder.writeText("}");
  }
}
