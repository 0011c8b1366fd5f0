/*
 * Pairs a required order identifier with an optional list of StringEntry items in the
 * field-numbered message format. writeTo emits the type id, then orderId as nested field 1 and
 * each entry as field 2. parseField stores field 1 and appends each field 2 occurrence to a lazily
 * created list.
 */
package app.messages;

import app.text.format.MessageBuilder;
import app.helper.MessageWriter;
import java.io.IOException;
import java.util.ArrayList;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.StringEntry;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;

public final class OrderMetadataMessage implements Message2 {
  public EntityId orderId;
  public ArrayList<StringEntry> data;

  @Override
  public boolean hasRequiredFields() {
    // Only orderId is required. writeTo throws MissingFieldException when it is null, so callers
    // can check here first.
    return orderId != null;
  }

  @Override
  public int getId() {
    // Matches the literal that writeTo puts in field 1.
    return 293;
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
    if (expectsClass == null || expectsClass.equals(OrderMetadataMessage.class)) {
      expectsClass = null;
    } else {
      throw new RuntimeException(
          OrderMetadataMessage.class + " does not extends " + String.valueOf(expectsClass));
    }
    // Field 1 carries the message type id.
    w.writeInt32(1, 293);
    if (expectsClass != null) {
      return;
    }

    // This check runs after the type id is written, so a failure leaves that id already in w.
    if (orderId == null) {
      throw new MissingFieldException("OrderMetadataMessage", "orderId");
    }
    w.writeMessage(
        1,
        supportUnknownFields,
        supportUnknownFields ? EntityId.class : null,
        orderId);

    if (data != null) {
      // Entries are written in list order. An empty list writes nothing and reads back as null.
      for (var p : data) {
        w.writeMessage(
            2,
            supportUnknownFields,
            supportUnknownFields ? StringEntry.class : null,
            p);
      }
    }
  }

  @Override
  public boolean parseField(MessageReader r, ExpandablePanel registry, int fieldNumber) {
    switch (fieldNumber) {
      case 1:
        // A repeated field 1 replaces the earlier orderId. The cast throws ClassCastException for
        // any other message type.
        this.orderId = (EntityId) r.readMessage(registry);
        break;

      case 2:
        // The list is created only when a field 2 entry arrives, so data stays null for messages
        // without entries.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add((StringEntry) r.readMessage(registry));
        break;

      default:
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new PayloadWriter(this, 2));
  }

  @Override
  public void writeAppendTo(MessageBuilder b, StateProvider state) {
    b.writeText("OrderMetadataMessage{");
    if (state.isReady()) {
      b.writeText("..}");
      return;
    } else {
      var printer = new TextFieldPrinter(b, state);
      // The * marks orderId as the required field.
      printer.printMessageField(1, "orderId*", orderId);
      printer.printList(2, "data", data);
    }
    b.writeText("}");
  }
}
