/*
 * Reads and writes a response message that extends GeneralOperationResponse with an order id in
 * field 10 and an OrderErrorCode in field 11. Reading switches on the field number and hands every
 * other number to the parent. Writing tags the message with 1203 in field 1, lets the parent write
 * its fields, and then appends this class's own two.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.payment3.EntityId;
import app.payment3.GeneralOperationResponse;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CreateOrderCustomerResponse extends GeneralOperationResponse {

  public OrderErrorCode error;

  public EntityId orderId;

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel extension,
    int field) throws MessageException {

    // Returning true marks the field as consumed here; for any number other than 10 or 11, the
    // parent's answer is returned instead.
    switch (field) {
      case 10: {
        orderId = (EntityId) reader.readMessage(extension);
      }
      break;

      case 11: {
        // The wire carries an int code, which OrderErrorCode.fromCode turns back into a constant.
        error = OrderErrorCode.fromCode(reader.readInt());
      }
      break;

      default: {
        return super.readField(reader, extension, field);
      }
    }
    return true;
  }

  @Override
  public final int getId() {
    return 1203;
  }

  @Override
  public final void writeTo(MessageWriter oc, boolean checkRequired, Class baseType)
    throws IOException {

    // Only no base type, or exactly this class, writes this class's id; any other base type is
    // delegated so the parent encodes it.
    if (baseType == null || baseType.equals(CreateOrderCustomerResponse.class)) {
      oc.writeInt(1, 1203);
      writeFields(oc, checkRequired, baseType);
    } else {
      super.writeTo(oc, checkRequired, baseType);
    }
  }

  @Override
  public final void writeFields(MessageWriter oc, boolean checkRequired, Class baseType)
    throws IOException {

    // A base type naming this class becomes null, so the parent and the block below both do a full
    // write; any other non-null type skips fields 10 and 11.
    baseType = (baseType != null && baseType.equals(CreateOrderCustomerResponse.class)) ? null : baseType;
    super.writeFields(oc, checkRequired, baseType);

    if (baseType == null) {

      if (orderId != null) {
        oc.writeMessage(10, checkRequired, (checkRequired) ? EntityId.class : null, orderId);
      }

      if (error != null) {
        oc.writeEnum(11, error.code);
      }
    }
  }

  @Override
  public final void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("CreateOrderCustomerResponse{");

    // When the mask reports ready, only "..}" is written and no fields are printed.
    if (mask.isReady()) {
      out.writeText("..}");

    } else {
      super.describeTo(out, mask);
      TextFieldPrinter printer = Formatter.createPrinter(out, ", ", out, mask);
      printer.printMessage(10, "orderId", orderId);
      printer.printEnum(error, 11, "error");

      out.writeText("}");
    }
  }

  @Override
  public final String toString() {
    return Logger.format(new MessageDispatcher(this, 4));
  }
}
