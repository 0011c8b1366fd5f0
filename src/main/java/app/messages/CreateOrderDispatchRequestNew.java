/*
 * Holds a dispatch request for creating an order: a required Passenger, an optional EntityId for
 * manual driver assignment, and required OrderDetails. readField fills one member per field
 * number. writeTo emits tag 1 = 920 and then fields 2, 3 and 4 in that order. isInitialized
 * reports whether both required members are set, and reading and describing go through
 * MessageSupport.
 */
package app.messages;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CreateOrderDispatchRequestNew implements Message2 {

  public Passenger passenger;
  public EntityId manualAssignDriver;
  public OrderDetails orderDetails;

  @Override
  public final boolean readField(MessageReader reader, ExpandablePanel extension, int field) {
    // Unknown field numbers return false and leave the object unchanged; the caller decides what
    // happens to them.
    switch (field) {
      case 2: {
        passenger = (Passenger) reader.readMessage(extension);
      }
      break;

      case 3: {
        manualAssignDriver = (EntityId) reader.readMessage(extension);
      }
      break;

      case 4: {
        orderDetails = (OrderDetails) reader.readMessage(extension);
      }
      break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public final int getId() {
    return 920;
  }

  @Override
  public final void writeTo(MessageWriter oc, boolean checkRequired, Class baseType) throws IOException {
    Class expectedType = CreateOrderDispatchRequestNew.class;

    // Only null or this exact class is accepted as a base type; anything else throws before
    // anything is written.
    if (baseType != null && !baseType.equals(expectedType))
      throw new RuntimeException(expectedType + " does not extends " + baseType);

    oc.writeInt(1, 920);

    // After the check above, a non-null baseType always equals this class, so this line always
    // yields null and the block below always runs.
    baseType = (baseType != null && baseType.equals(expectedType)) ? null : baseType;

    if (baseType == null) {
      // Required fields throw MissingFieldException whatever checkRequired is; checkRequired only
      // decides whether the nested message is given its expected class. Tag 1 has already been
      // written when this throws.
      if (passenger == null) throw new MissingFieldException("CreateOrderDispatchRequestNew", "passenger");
      oc.writeMessage(2, checkRequired, (checkRequired) ? Passenger.class : null, passenger);

      if (manualAssignDriver != null) {
        oc.writeMessage(3, checkRequired, (checkRequired) ? EntityId.class : null, manualAssignDriver);
      }

      if (orderDetails == null) throw new MissingFieldException("CreateOrderDispatchRequestNew", "orderDetails");
      oc.writeMessage(4, checkRequired, (checkRequired) ? OrderDetails.class : null, orderDetails);
    }
  }

  @Override
  public final void describeTo(MessageBuilder out, StateProvider mask) {
    out.writeText("CreateOrderDispatchRequestNew{");

    if (mask.isReady()) {
      out.writeText("..}");
    } else {
      TextFieldPrinter printer = new TextFieldPrinter(out, mask);
      // A trailing "*" in a label marks the fields that writeTo and isInitialized treat as
      // required.
      printer.printMessage(2, "passenger*", passenger);
      printer.printMessage(3, "manualAssignDriver", manualAssignDriver);
      printer.printMessage(4, "orderDetails*", orderDetails);

      out.writeText("}");
    }
  }

  @Override
  public final boolean isInitialized() {
    // Must match the null checks in writeTo: true means writeTo will not throw
    // MissingFieldException for this object's own fields.
    return passenger != null && orderDetails != null;
  }

  @Override
  public final void read(MessageReader input, ExpandablePanel extension) throws MessageException {
    MessageSupport.read(this, input, extension);
  }

  @Override
  public final MessageBuilder describe(MessageBuilder out) {
    MessageSupport.describe(this, out);
    return out;
  }

  @Override
  public final String toString() {
    return Logger.format(new MessageDispatcher(this, 5));
  }
}
