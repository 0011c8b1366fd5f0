/*
 * Carries an order's two timestamps plus its event and payment lists in the field-numbered message
 * format. writeTo emits the type id, then createdAt as field 2 and closedAt as field 7 when
 * nonzero, then every event as field 11 and every payment as field 12. parseField reads the same
 * numbers back and appends list entries one per occurrence. No field is required.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import java.util.ArrayList;
import app.logging.Logger;
import app.payment3.Payment;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class OrderLog implements Message2 {
  public long createdAt;
  public long closedAt;
  public ArrayList<OrderEvent> events;
  public ArrayList<Payment> payments;

  @Override
  public boolean hasRequiredFields() {
    return true;
  }

  @Override
  public int getId() {
    // Kept equal to the type id literal that writeTo writes into field 1.
    return 216;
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
  public void writeTo(MessageWriter w, boolean supportUnknownFields, Class<?> expectsClass)
      throws IOException {
    // Only null or OrderLog itself passes; any other class throws a RuntimeException before output
    // starts.
    if (expectsClass == null || expectsClass.equals(OrderLog.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          OrderLog.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 216);
    if (expectsClass != null) {
      return;
    }

    // A zero timestamp is omitted, and parseField then leaves the field at 0, so 0 stands for
    // unset.
    if (createdAt != 0) {
      w.writeInt64(2, createdAt);
    }

    if (closedAt != 0) {
      w.writeInt64(7, closedAt);
    }

    // A null or empty list writes nothing; each element becomes its own field 11 entry, in list
    // order.
    if (events != null) {
      for (var p : events) {
        w.writeMessage(
            11,
            supportUnknownFields,
            supportUnknownFields ? OrderEvent.class : null,
            p);
      }
    }

    if (payments != null) {
      for (var p : payments) {
        w.writeMessage(
            12,
            supportUnknownFields,
            supportUnknownFields ? Payment.class : null,
            p);
      }
    }
  }

  @Override
  public boolean parseField(MessageReader r, ExpandablePanel registry, int fieldNumber)
      throws MessageException {
    switch (fieldNumber) {
      case 2: this.createdAt = r.readInt64(); break;
      case 7: this.closedAt = r.readInt64(); break;

      case 11:
        // The list is allocated only on the first field 11 entry. Later entries, including those
        // from a second merge, are appended.
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        this.events.add((OrderEvent) r.readMessage(registry));
        break;

      case 12:
        if (this.payments == null) {
            this.payments = new ArrayList<>();
        }
        // The cast to Payment throws ClassCastException when the nested message is of another
        // type.
        this.payments.add((Payment) r.readMessage(registry));
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new PayloadWriter(this, 1));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("OrderLog{");
    // A ready state cuts output to OrderLog{..}.
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      printer.printField(createdAt, 2, "createdAt");
      printer.printField(closedAt, 7, "closedAt");
      printer.printList(11, "events", events);
      printer.printList(12, "payments", payments);
    }
    b.writeText("}");
  }
}
