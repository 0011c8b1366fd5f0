/*
 * Carries an order with its author, passenger and driver-side identifiers, a partner flag and a
 * Money estimate, in the field-numbered message format. writeTo emits the type id, then the fields
 * in ascending field-number order, with gaps (2, 3, 4, 7, 9, 11, 12, 13, 14). It throws
 * MissingFieldException for a null order, authorProfileId or passenger. parseField maps the same
 * numbers back. Optional identifiers and the estimate are skipped when null, and the flag is
 * skipped when false.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class UpdateOrderDispatchMessage implements Message2 {
  public Order order;
  public EntityId authorProfileId;
  public EntityId passengerAssigneeId;
  public Passenger passenger;
  public EntityId driverId;
  public EntityId driverAssigneeId;
  public EntityId driverCompanyId;
  public boolean partnerOrder;
  public Money estimationCostWithFees;

  @Override
  public boolean hasRequiredFields() {
    // These are exactly the three fields writeTo throws for; checking here first avoids a throw
    // after some fields are already written.
    return order != null
        && authorProfileId != null
        && passenger != null;
  }

  @Override
  public int getId() {
    // Must equal the id literal that writeTo places in field 1.
    return 501;
  }

  @Override
  public void mergeFrom(MessageReader r, ExpandablePanel registry) throws MessageException {
    MessageSupport.mergeFrom(this, r, registry);
  }

  @Override
  public MessageBuilder visitFields(MessageBuilder msg) {
    MessageSupport.writeDebugTo(this, msg);
    return msg;
  }

  @Override
  public void writeTo(MessageWriter w, boolean writeId, Class<?> expectsClass) throws IOException {
    // Only null or this exact class is accepted; any other expected class throws before writing.
    if (expectsClass == null || expectsClass.equals(UpdateOrderDispatchMessage.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          UpdateOrderDispatchMessage.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 501);
    if (expectsClass != null) {
      return;
    }

    // Required checks are interleaved with the writes. For example, with order and authorProfileId
    // set but passenger null, fields 2, 3 and possibly 4 are already in w when the exception is
    // thrown.
    if (order == null) {
      throw new MissingFieldException("UpdateOrderDispatchMessage", "order");
    }
    w.writeMessage(
        2,
        writeId,
        writeId ? Order.class : null,
        order);

    if (authorProfileId == null) {
      throw new MissingFieldException("UpdateOrderDispatchMessage", "authorProfileId");
    }
    w.writeMessage(
        3,
        writeId,
        writeId ? EntityId.class : null,
        authorProfileId);

    // A null optional identifier is skipped. The flag is passed on, and the expected class is
    // given only when the flag is true.
    if (passengerAssigneeId != null) {
      w.writeMessage(
          4,
          writeId,
          writeId ? EntityId.class : null,
          passengerAssigneeId);
    }

    if (passenger == null) {
      throw new MissingFieldException("UpdateOrderDispatchMessage", "passenger");
    }
    w.writeMessage(
        7,
        writeId,
        writeId ? Passenger.class : null,
        passenger);

    if (driverId != null) {
      w.writeMessage(
          9,
          writeId,
          writeId ? EntityId.class : null,
          driverId);
    }

    if (driverAssigneeId != null) {
      w.writeMessage(
          11,
          writeId,
          writeId ? EntityId.class : null,
          driverAssigneeId);
    }

    if (driverCompanyId != null) {
      w.writeMessage(
          12,
          writeId,
          writeId ? EntityId.class : null,
          driverCompanyId);
    }

    // false is the default and is not written, so an absent field 13 reads back as false.
    if (partnerOrder) {
      w.writeBool(13, partnerOrder);
    }

    if (estimationCostWithFees != null) {
      w.writeMessage(
          14,
          writeId,
          writeId ? Money.class : null,
          estimationCostWithFees);
    }
  }

  @Override
  public boolean parseField(
      MessageReader r,
      ExpandablePanel registry,
      int fieldNumber)
      throws MessageException {
    switch (fieldNumber) {
      // Each case overwrites its field, so a duplicated field number keeps the last value. The
      // casts throw ClassCastException when the nested message has another type.
      case 2: this.order = (Order) r.readMessage(registry); break;
      case 3: this.authorProfileId = (EntityId) r.readMessage(registry); break;
      case 4: this.passengerAssigneeId = (EntityId) r.readMessage(registry); break;
      case 7: this.passenger = (Passenger) r.readMessage(registry); break;
      case 9: this.driverId = (EntityId) r.readMessage(registry); break;
      case 11: this.driverAssigneeId = (EntityId) r.readMessage(registry); break;

      case 12:
        this.driverCompanyId = (EntityId) r.readMessage(registry);
        break;

      case 13: this.partnerOrder = r.readBool(); break;

      case 14:
        this.estimationCostWithFees = (Money) r.readMessage(registry);
        break;

      // Numbers outside the list, including skipped ones such as 5 or 8, return false.
      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageFormatter(this, 7));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("UpdateOrderDispatchMessage{");
    // A ready state yields only UpdateOrderDispatchMessage{..}.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      // The starred names are the three required fields.
      printer.printMessageField(2, "order*", order);
      printer.printMessageField(3, "authorProfileId*", authorProfileId);
      printer.printMessageField(4, "passengerAssigneeId", passengerAssigneeId);
      printer.printMessageField(7, "passenger*", passenger);
      printer.printMessageField(9, "driverId", driverId);
      printer.printMessageField(11, "driverAssigneeId", driverAssigneeId);
      printer.printMessageField(12, "driverCompanyId", driverCompanyId);
      printer.printField(partnerOrder, 13, "partnerOrder");
      printer.printMessageField(14, "estimationCostWithFees", estimationCostWithFees);
    }
    b.writeText("}");
  }
}
